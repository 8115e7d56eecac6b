package selnoVo;

import java.util.Vector;

import unnamed.LocaleText;
import unnamed.MenuItem;

/**
 * The battle menu's way out of the match: its leave entry.
 */
final class LeaveMatchEntry {
    static void addItem(Vector items) {
        // The entry is appended, so it follows the entries already in the vector.
        items.addElement(new MenuItem(LocaleText.leaveLabel(), new ResetBattleAction(new LeaveMatchEntry())));
    }
}
