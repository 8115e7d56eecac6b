package selnoVo;

import javax.microedition.lcdui.Graphics;

import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;

/**
 * The points screen: the player's money and the amount chosen from the five the server offers
 * (Menu); the centre key spends it, and the server's answer (27) refreshes both.
 */
public final class ShopScreen extends BaseScreen {
    public int gold;
    /**
     * Five amounts, each a byte, so each lies between -128 and 127.
     */
    public byte[] levelValues = new byte[5];
    public int selectedLevel;

    public ShopScreen() {
        leftSoftKey = new MenuItem("Menu", new LevelMenuAction(this));
        centerSoftKey = new MenuItem(LocaleText.selectionCenterLabel(), new RefreshMenuAction(this));
        rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new unnamed.ReturnToMainScreenAction());
    }

    /** Spends the amount; 0 spends nothing and only asks for the money and the amounts. */
    public final void refresh(int level) {
        // A new action each time, run at once rather than queued.
        new SpendPointsAction(this, level).run();
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        Fonts.largeFont.drawString(g, gold + "~", Game.centerX, 5, 2);
        // The chosen amount is shown with a minus sign, as the money it spends.
        Fonts.font.drawString(g, "-" + selectedLevel + "~", Game.centerX, Game.centerY, 2);
        super.paint(g);
    }
}
