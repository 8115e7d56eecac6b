/*
 * Main menu screen: key presses move a wrapping selection over the localized labels, and the
 * centre soft key calls run(), which acts on the selected index. Most entries either open another
 * screen or start a request and show a waiting message until the reply arrives.
 */
package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.Background;
import unnamed.CardSerialAction;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.LogoutAction;
import unnamed.MenuItem;
import unnamed.NetworkSession;
import unnamed.OptionsMenu;
import unnamed.PlayerInfo;

/**
 * The main menu after logging in: the player's name and money over the list of what to do. Up and
 * down move and wrap; the centre key opens the entry.
 */
public final class MainScreen extends BaseScreen implements Action {
    /**
     * The number of labels sets the list length, but run() acts only on indexes 0 to 11, so a
     * label past that opens nothing.
     */
    private final String[] labels = LocaleText.mainMenuLabels();
    private int selected;

    public MainScreen() {
        centerSoftKey = new MenuItem(LocaleText.selectionCenterLabel(), this);
    }

    public final void processSoftKeys() {
        if (Game.keyStates[2]) {
            // Adding length - 1 before the modulo steps back without going negative: with 12
            // labels, 0 becomes 11.
            selected = (selected + labels.length - 1) % labels.length;
        } else if (Game.keyStates[8]) {
            selected = (selected + 1) % labels.length;
        }
        // Clearing both flags makes each press move one step and keeps the base class from seeing
        // them.
        Game.keyStates[2] = Game.keyStates[8] = false;
        super.processSoftKeys();
    }

    public final void update() {
        Background.update();
    }

    /** Opens the selected entry. */
    public final void run() {
        switch (selected) {
            case 0:
                NetworkSession.getInstance().requestRoomList();
                Game.showWaiting(LocaleText.waitMessage());
                break;
            case 1:
                Game.slotScreen.activateNext(this);
                break;
            case 2:
                new ItemShopScreen().activate();
                break;
            case 3:
                new RequestFriendListAction().run();
                Game.showWaiting(LocaleText.waitMessage());
                break;
            case 4:
                Game.messageList.activateNext(this);
                break;
            case 5:
                NetworkSession.getInstance().requestList(5);
                Game.showWaiting(LocaleText.waitMessage());
                break;
            case 6:
                NetworkSession.getInstance().requestList(3);
                Game.showWaiting(LocaleText.waitMessage());
                break;
            case 7:
                // The card prompt is prepared but not made the active dialog; the menu shown next
                // offers the SMS and card choices, the card one going through
                // ShowInputDialogAction.
                Game.inputDialog.show(LocaleText.cardSerialPrompt(), new CardSerialAction(), new CancelAction(), 3);
                Vector items = new Vector();
                items.addElement(new MenuItem(LocaleText.smsLabel(), new SmsOfferAction()));
                items.addElement(new MenuItem(LocaleText.cardLabel(), new ShowInputDialogAction()));
                Game.menu.show(items);
                break;
            case 8:
                String[] prompts = LocaleText.passwordPrompts();
                // The first step shows prompts[0] and is handed an empty three-slot array for the
                // answers that the steps collect.
                Game.inputDialog.show(prompts[0], new PasswordChangeNameStep(new String[3], prompts), new ConfirmBackAction(), 3);
                Game.activeDialog = Game.inputDialog;
                break;
            case 9:
                new OptionsMenu().activate();
                break;
            case 10:
                Resources.tutorialMode = true;
                NetworkSession.getInstance().sendTutorialStep((byte) 0);
                Game.showWaiting(LocaleText.waitMessage());
                break;
            case 11:
                new LogoutAction().run();
                break;
        }
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        Background.paint(g);
        // Tiles are laid every 32 pixels up to and including screenWidth, so the row covers the
        // right edge even when the width is not a multiple of 32.
        for (int x = 0; x <= screenWidth; x += 32) {
            g.drawImage(RoomScreen.tileImage, x, screenHeight - 62, 0);
        }
        PlayerInfo me = TerrainMidlet.localPlayer;
        // A null name is skipped; the money and level line is drawn either way.
        if (me.name != null) {
            Fonts.largeFont.drawString(g, me.name, Game.centerX, 5, 2);
        }
        Fonts.font.drawString(g, me.money + "~  " + PlayerInfo.levelNames[me.level], Game.centerX, 25, 2);
        int y = 50;
        for (int i = 0; i < labels.length; i++) {
            if (i == selected) {
                g.setColor(0xFFFF36);
                // The highlight is a 120-pixel band centred on the screen and one lineHeight tall;
                // the label sits 3 pixels lower inside it, in the small font when selected.
                g.fillRect(Game.centerX - 60, y + i * lineHeight, 120, lineHeight);
            }
            (i == selected ? Fonts.smallFont : Fonts.font).drawString(g, labels[i], Game.centerX, y + 3 + i * lineHeight, 2);
        }
        super.paint(g);
    }
}
