package selnoVo;

import javax.microedition.lcdui.Graphics;

import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;

/**
 * The shop.
 */
public final class ShopScreen extends BaseScreen {
    public int gold;
    public byte[] levelValues = new byte[5];
    public int selectedLevel;

    public ShopScreen() {
        leftSoftKey = new MenuItem("Menu", new BuildMenuAction2(this));
        centerSoftKey = new MenuItem(LocaleText.selectionCenterLabel(), new SpendPointsAction(this, 0));
        rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new unnamed.ReturnAction());
    }

    public final void refresh(int level) {
        selectedLevel = level;
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        Fonts.largeFont.drawString(g, gold + "~", Game.centerX, 5, 2);
        super.paint(g);
    }
}
