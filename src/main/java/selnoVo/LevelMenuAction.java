/*
 * Shows a menu with one entry for each of the first five values in the shop screen's levelValues,
 * labelled with that value; picking an entry runs a SetChoiceAction that carries its value.
 */
package selnoVo;

import java.util.Vector;
import unnamed.Action;
import unnamed.MenuItem;

final class LevelMenuAction implements Action {

    final ShopScreen screen;

    LevelMenuAction(ShopScreen screenObj) {
        screen = screenObj;
    }

    public final void run() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        for (int i = 0; i < 5; i++) {
            int level = screen.levelValues[i];
            items.addElement(new MenuItem(String.valueOf(screen.levelValues[i]), new SetChoiceAction(this, level)));
        }
        Game.menu.show(items);
    }
}
