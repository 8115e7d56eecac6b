package selnoVo;

import java.util.Vector;

import unnamed.LocaleText;
import unnamed.MenuItem;

/**
 * The battle's leave question.
 */
final class GameOverMenu {
    static void show() {
        Vector items = new Vector();
        items.addElement(new MenuItem(LocaleText.leaveLabel(), new ResetBattleAction(new GameOverMenu())));
        Game.menu.show(items);
    }
}
