package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.NetworkSession;
import unnamed.ScoreData;

/**
 * A list of players the server sent (friends, the people of a board, players online), opened over
 * the screen it returns to. mode says which list it is; category is the number that came with it.
 */
public final class PlayerListScreen extends BaseScreen {
    public Vector items = new Vector();
    public int selectedIndex;
    public int mode;
    public int category;

    public PlayerListScreen() {
        centerSoftKey = new MenuItem(LocaleText.inviteLabel(), new InviteSendAction(this));
        leftSoftKey = new MenuItem(LocaleText.refreshLabel(), new PlayerListRefreshAction(this));
        rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new ReturnListAction());
    }

    public final void setItems(int mode, Vector list) {
        this.mode = mode;
        items = list;
        selectedIndex = 0;
    }

    public final void setRows(Vector list) {
        setItems(4, list);
    }

    public final void setReturnScreen(BaseScreen screen) {
        activateNext(screen);
    }

    public static void refresh() {
        NetworkSession.getInstance().refresh();
    }

    public final void processSoftKeys() {
        if (items.size() > 0) {
            if (Game.keyStates[2]) {
                selectedIndex = (selectedIndex + items.size() - 1) % items.size();
            } else if (Game.keyStates[8]) {
                selectedIndex = (selectedIndex + 1) % items.size();
            }
        }
        Game.keyStates[2] = Game.keyStates[8] = false;
        super.processSoftKeys();
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        for (int i = 0; i < items.size(); i++) {
            if (i == selectedIndex) {
                g.setColor(0xFFFF36);
                g.fillRect(0, 10 + i * lineHeight, screenWidth, lineHeight);
            }
            Fonts.smallFont.drawString(g, ((ScoreData) items.elementAt(i)).title, 10, 13 + i * lineHeight, 0);
        }
        super.paint(g);
    }
}
