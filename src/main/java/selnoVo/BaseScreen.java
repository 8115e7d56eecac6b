/*
 * Abstract base for every screen: it paints the bottom bar with the labels of up to three soft
 * keys, turns soft-key presses in Game.keyStates into their MenuItem actions, and makes itself
 * Game.currentScreen when activated. All screens share the static fields: screen size, bar height,
 * border image, platform flag and nextScreen. The static block at the end loads the font text and
 * takes the border image when the class loads. Subclasses override update and onKeyPressed, which
 * do nothing here.
 */
package selnoVo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import unnamed.Fonts;
import unnamed.MenuItem;

public abstract class BaseScreen {

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static initializers run in textual order, so this is computed before the static block at the
     * end of the class runs.
     */
    public static final int lineHeight = Fonts.font.getHeight() + 6;
    public MenuItem leftSoftKey;
    public MenuItem centerSoftKey;
    public MenuItem rightSoftKey;
    public static int barHeight;
    private static Image borderImage;
    /**
     * True when the platform property starts with "NX". It is recomputed each time any screen is
     * constructed.
     */
    public static boolean isNxPlatform;
    public static BaseScreen nextScreen;

    public BaseScreen() {
        isNxPlatform = System.getProperty("microedition.platform").indexOf("NX") == 0;
    }

    public void paint(Graphics g) {
        // Undoes any translation left by earlier drawing, so the coordinates below are absolute
        // screen positions.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        drawBottomBar(g);
        // While a dialog or the menu is open, the bar is still drawn but the soft-key labels are
        // hidden.
        if ((Game.activeDialog == null) && !Game.menu.isOpen) {
            if (leftSoftKey != null) {
                // The last argument picks the anchor: 0 is left-aligned, 2 is centred on
                // Game.centerX, 1 is right-aligned at screenWidth - 5.
                Fonts.font.drawString(g, leftSoftKey.label, 5, BaseScreen.screenHeight - Fonts.font.getHeight() - 3, 0);
            }
            if (centerSoftKey != null) {
                // With a font height of 12, y is screenHeight - 15, which falls inside the
                // 20-pixel bar.
                Fonts.font.drawString(g, centerSoftKey.label, Game.centerX, BaseScreen.screenHeight - Fonts.font.getHeight() - 3, 2);
            }
            if (rightSoftKey != null) {
                Fonts.font.drawString(g, rightSoftKey.label, BaseScreen.screenWidth - 5, BaseScreen.screenHeight - Fonts.font.getHeight() - 3, 1);
            }
        }
    }

    public static void clearBackground(Graphics g) {
        g.setColor(0x64CFFD);
        g.fillRect(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
    }

    public void update() {
    }

    /**
     * Compares identity, so only this exact instance counts as current.
     */
    public final boolean isCurrent() {
        return Game.currentScreen == this;
    }

    public void processSoftKeys() {
        // Each flag is cleared before its action runs, so one press fires once even if the action
        // switches screens.
        if (Game.keyStates[5]) {
            Game.keyStates[5] = false;
            if (centerSoftKey != null && centerSoftKey.action != null) {
                centerSoftKey.action.run();
            }
        }
        // While keyHeld[5] is set, the left press is neither cleared nor run, so it stays pending
        // until that flag drops.
        if (Game.keyStates[12] && !Game.keyHeld[5]) {
            Game.keyStates[12] = false;
            if (leftSoftKey != null && leftSoftKey.action != null) {
                leftSoftKey.action.run();
            }
        }
        if (Game.keyStates[13]) {
            Game.keyStates[13] = false;
            if (rightSoftKey != null && rightSoftKey.action != null) {
                rightSoftKey.action.run();
            }
        }
    }

    public static void resetKeyStates() {
        // Loops to keyStates.length, so keyHeld must be at least as long.
        for (int i = 0; i < Game.keyStates.length; i++) {
            Game.keyHeld[i] = Game.keyStates[i] = false;
        }
    }

    public void activate() {
        // Clears key state first, so the press that caused the switch is not replayed on the new
        // screen.
        resetKeyStates();
        Game.currentScreen = this;
    }

    public void activateNext(BaseScreen nextScreen) {
        // The parameter shadows the static field, which is why the class name qualifies it.
        BaseScreen.nextScreen = nextScreen;
        resetKeyStates();
        Game.currentScreen = this;
    }

    public void onKeyPressed(int keyCode) {
    }

    /**
     * Draws a 20-pixel bar at the bottom edge, with a lighter line on its first row.
     */
    public static void drawBottomBar(Graphics g) {
        g.setColor(0x114CBB);
        g.fillRect(0, screenHeight - 20, screenWidth, 20);
        g.setColor(0x2289EF);
        g.drawLine(0, screenHeight - 19, screenWidth, screenHeight - 19);
    }

    /**
     * The corner size off is the image width. The image holds four off×off tiles stacked top to
     * bottom: top-left, top-right, bottom-right, bottom-left. Two crossing rectangles fill all but
     * the corners, which the tiles then cover. For example, with off 4 and w 40, the first
     * rectangle starts at x+4 and is 32 wide. Width and height should be at least 2*off.
     */
    public static void drawBorderedBox(int x, int y, int w, int h, Graphics g) {
        int off = BaseScreen.borderImage.getWidth();
        int outerColor;		//OUTER FILL COLOR
        int innerColor;		//INNER FILL AND EDGE COLOR
        outerColor = 0x22BDEF;
        innerColor = 0x1177BB;
        g.setColor(outerColor);
        g.fillRect(x + off, y, w - (off << 1), h);
        g.fillRect(x, y + off, w, h - (off << 1));
        g.setColor(innerColor);
        // The inner fill is inset 3 pixels. The four edge lines then run along the outer border
        // and stop off pixels short of each corner.
        g.fillRect(x + 3, y + 3, w - 6, h - 6);
        g.drawLine(x + off, y, x + w - off, y);
        g.drawLine(x + off, y + h - 1, x + w - off, y + h - 1);
        g.drawLine(x, y + off, x, y + h - off);
        g.drawLine(x + w - 1, y + off, x + w - 1, y + h - off);
        // TOP-LEFT CORNER
        g.drawRegion(BaseScreen.borderImage, 0, 0, off, off, 0, x, y, 0);
        // TOP-RIGHT CORNER
        g.drawRegion(BaseScreen.borderImage, 0, off, off, off, 0, x + w - off, y, 0);
        // BOTTOM-RIGHT CORNER
        g.drawRegion(BaseScreen.borderImage, 0, off << 1, off, off, 0, x + w - off, y + h - off, 0);
        // BOTTOM-LEFT CORNER
        g.drawRegion(BaseScreen.borderImage, 0, off * 3, off, off, 0, x, y + h - off, 0);
    }

    static {
        // Runs at class load, so Fonts and Resources.popupRoundImage must be ready before any screen
        // class is touched.
        Fonts.font.load("_TEXT_");
        barHeight = Fonts.font.getHeight() + 6;
        // drawBorderedBox reads this image, so it cannot be used before the class has loaded.
        borderImage = Resources.popupRoundImage;
    }
}
