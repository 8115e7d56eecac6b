/*
 * Show replaces the entry list and selects the first entry. processSoftKeys and paint then share
 * that list, the selection and the open flag.
 */
package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;

/**
 * The pop-up list of MenuItems opened by a screen's menu key. Up and down move and wrap; the
 * centre or left key closes it and runs the entry; the right key only closes it.
 */
public final class PopupMenu {

    public boolean isOpen;
    Vector items = new Vector();
    private int selected;
    private final MenuItem selectKey = new MenuItem(LocaleText.selectionCenterLabel(), null);
    private final MenuItem closeKey = new MenuItem(LocaleText.closeLabel(), null);

    public final void show(Vector items) {
        this.items = items;
        selected = 0;
        isOpen = items.size() > 0;
        // Key states are reset so that the press that opened the menu is not read again as a
        // choice.
        BaseScreen.resetKeyStates();
    }

    final void processSoftKeys() {
        int n = items.size();
        if (Game.keyStates[2]) {
            // n is added before subtracting so the index stays non-negative: with 4 entries, up
            // from 0 gives 3.
            selected = (selected + n - 1) % n;
        } else if (Game.keyStates[8]) {
            selected = (selected + 1) % n;
        } else if (Game.keyStates[5] || Game.keyStates[12]) {
            // The menu closes before the action runs, so an action that opens a new menu through
            // show keeps it open.
            isOpen = false;
            MenuItem item = (MenuItem) items.elementAt(selected);
            if (item.action != null) {
                item.action.run();
            }
        } else if (Game.keyStates[13]) {
            isOpen = false;
        }
    }

    final void paint(Graphics g) {
        int step = BaseScreen.lineHeight;
        int h = items.size() * step + 10;
        // The box grows upward from 22 pixels above the bottom: 4 entries of 15 pixels give 70
        // pixels, starting at screenHeight - 92.
        int y = BaseScreen.screenHeight - 22 - h;
        BaseScreen.drawBorderedBox(2, y, BaseScreen.screenWidth * 2 / 3, h, g);
        for (int i = 0; i < items.size(); i++) {
            if (i == selected) {
                g.setColor(0xFFFF36);
                g.fillRect(6, y + 5 + i * step, BaseScreen.screenWidth * 2 / 3 - 8, step);
            }
            Fonts.font.drawString(g, ((MenuItem) items.elementAt(i)).label, 10, y + 8 + i * step, 0);
        }
        Dialog.drawSoftKeys(g, selectKey, null, closeKey);
    }
}
