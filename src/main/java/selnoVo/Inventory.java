package selnoVo;

import java.util.Vector;

/**
 * The shop cart: an entry for every item, and how many entries were changed.
 */
public final class Inventory {
    public static Vector items = new Vector();
    public static int changedCount;
    public boolean skipNextSave;

    public static ItemEntry getItem(int index) {
        return (ItemEntry) items.elementAt(index);
    }
}
