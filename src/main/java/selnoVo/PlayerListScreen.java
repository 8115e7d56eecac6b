package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.AvatarCache;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

/**
 * A list of players the server sent, opened over the screen it returns to. mode says which list it
 * is: 1 every player a page at a time (category is the page), 2 the friends, 4 the players online.
 * Its menu holds what can be done with the selected player and the other lists to go to.
 */
public final class PlayerListScreen extends BaseScreen implements Action {
    public Vector items = new Vector();
    public int selectedIndex;
    public int mode;
    public int category;

    public PlayerListScreen() {
        leftSoftKey = new MenuItem(LocaleText.selectionLeftLabel(), this);
        rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new ReturnListAction());
    }

    /** Also asks for the avatars of the players listed that the phone does not hold yet. */
    public final void setItems(int mode, Vector list) {
        this.mode = mode;
        // The vector is kept, not copied, so later changes by the caller show in the list.
        items = list;
        selectedIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            // Ids are narrowed to short for the cache, so only their low 16 bits count.
            AvatarCache.getAvatar((short) ((PlayerInfo) list.elementAt(i)).playerId);
        }
    }

    public final void setRows(Vector list) {
        // Mode 4 is the list of players online.
        setItems(4, list);
    }

    public final void setReturnScreen(BaseScreen screen) {
        // The screen given is the one the list goes back to.
        activateNext(screen);
    }

    public static void refresh() {
        // Only sends the request; nothing on this screen changes here.
        NetworkSession.getInstance().requestFriends();
    }

    /**
     * Opens the menu. The actions that take the selected entry without checking it are offered
     * only when there is one; over the room a player can be invited, elsewhere all players paged.
     */
    public final void run() {
        Vector menu = new Vector();
        boolean inRoom = nextScreen == Game.roomScreen;
        if (selectedIndex < items.size()) {
            if (inRoom) {
                menu.addElement(new MenuItem(LocaleText.inviteLabel(), new InviteSendAction(this)));
            }
            menu.addElement(new MenuItem(LocaleText.infoLabel(), new RequestPlayerInfoAction((PlayerInfo) items.elementAt(selectedIndex))));
            if (mode == 2) {
                menu.addElement(new MenuItem(LocaleText.unfriendLabel(), new RemoveFriendAction(this)));
            }
        }
        // These entries are always offered, even when the list is empty.
        menu.addElement(new MenuItem(LocaleText.messageLabel(), new WriteMessageAction(this)));
        menu.addElement(new MenuItem(LocaleText.addFriendLabel(), new AddFriendPromptAction(this)));
        menu.addElement(new MenuItem(LocaleText.friendsLabel(), new PlayerListRefreshAction(this)));
        menu.addElement(new MenuItem(LocaleText.onlineLabel(), new RequestOnlineListAction()));
        if (!inRoom) {
            menu.addElement(new MenuItem(LocaleText.allPlayersLabel(), new RequestAllPlayersAction(this)));
            if (mode == 1) {
                menu.addElement(new MenuItem(LocaleText.nextPageLabel(), new NextPageAction(this)));
            }
        }
        Game.menu.show(menu);
    }

    public final void processSoftKeys() {
        if (items.size() > 0) {
            if (Game.keyStates[2]) {
                // Adding size - 1 before the modulo keeps the result non-negative: at 0 of 5 it
                // gives 4.
                selectedIndex = (selectedIndex + items.size() - 1) % items.size();
            } else if (Game.keyStates[8]) {
                selectedIndex = (selectedIndex + 1) % items.size();
            }
        }
        // Cleared before the base handling runs, so up and down are used only here.
        Game.keyStates[2] = Game.keyStates[8] = false;
        super.processSoftKeys();
    }

    /** As many rows as fit, scrolled so that the selected one shows; money on the right. */
    public final void paint(Graphics g) {
        clearBackground(g);
        // 30 pixels are left out: at 200 high with 16-pixel rows, 10 rows show.
        int rows = (screenHeight - 30) / lineHeight;
        // Past the first page the selection stays on the last visible row: selection 12 with 10
        // rows starts at 3.
        int first = Math.max(0, selectedIndex - rows + 1);
        for (int i = first; i < items.size() && i < first + rows; i++) {
            int y = 5 + (i - first) * lineHeight;
            PlayerInfo player = (PlayerInfo) items.elementAt(i);
            if (i == selectedIndex) {
                g.setColor(0xFFFF36);
                g.fillRect(0, y, screenWidth, lineHeight);
            }
            Fonts.smallFont.drawString(g, player.name, 10, y + 3, 0);
            // The friends list shows no money.
            if (mode != 2) {
                Fonts.smallFont.drawString(g, player.money + "~", screenWidth - 10, y + 3, 1);
            }
        }
        super.paint(g);
    }
}
