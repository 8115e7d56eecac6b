package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.AskQuantityAction;

/**
 * The item shop and its cart: an entry for every item, and how many entries were changed. Up and
 * down move and wrap; the centre key asks how many of the item to buy; the right key checks out
 * (SaveStateAction) and the left key opens the points screen.
 */
public final class ItemShopScreen extends BaseScreen implements Action {
    public static Vector items = new Vector();
    public static int changedCount;
    public boolean skipNextSave;
    private int selected;

    /** A new cart with nothing picked. */
    public ItemShopScreen() {
        // The cart is static and shared, so a new screen clears the old cart instead of adding to
        // it.
        items.removeAllElements();
        changedCount = 0;
        // There is one entry per item type from 0 to 21, and each entry's index equals its itemId.
        for (int i = 0; i < 22; i++) {
            items.addElement(new ItemEntry((byte) i));
        }
        leftSoftKey = new MenuItem(LocaleText.scoreLabel(), this);
        // The centre key starts on entry 0, which matches selected starting at 0.
        centerSoftKey = new MenuItem(LocaleText.selectionCenterLabel(), new AskQuantityAction(getItem(0)));
        rightSoftKey = new MenuItem(LocaleText.doneLabel(), new SaveStateAction(this));
    }

    public static ItemEntry getItem(int index) {
        return (ItemEntry) items.elementAt(index);
    }

    public final void processSoftKeys() {
        if (Game.keyStates[2] || Game.keyStates[8]) {
            // Up adds size - 1, which is -1 modulo the size, so entry 0 wraps to 21 and down from
            // 21 wraps to 0.
            selected = (selected + (Game.keyStates[2] ? items.size() - 1 : 1)) % items.size();
            centerSoftKey.action = new AskQuantityAction(getItem(selected));
        }
        // The keys are cleared so the press is handled once and super does not see it.
        Game.keyStates[2] = Game.keyStates[8] = false;
        super.processSoftKeys();
    }

    /** Opens the points screen, which asks the server for its amounts. */
    public final void run() {
        Game.shopScreen.activate();
        Game.shopScreen.refresh(0);
    }

    /** The money, then each item's icon, name, price, stock and the quantity picked. */
    public final void paint(Graphics g) {
        clearBackground(g);
        Fonts.largeFont.drawString(g, TerrainMidlet.localPlayer.money + "~", Game.centerX, 5, 2);
        // At most 12 rows are shown. With entry 15 selected the list starts at 4, which makes the
        // selected row the last one.
        int first = Math.max(0, selected - 11);
        for (int i = first; i < items.size() && i < first + 12; i++) {
            int y = 30 + (i - first) * 22;
            // ItemStock is read by the same index as the cart, so it must hold at least 22 types.
            ItemType item = ItemStock.getItemType(i);
            if (i == selected) {
                g.setColor(0xFFFF36);
                g.fillRect(0, y - 3, screenWidth, 22);
            }
            item.drawAt(g, 4, y);
            Fonts.font.drawString(g, item.name, 24, y + 2, 0);
            Fonts.font.drawString(g, item.price + "~ x" + item.stock + " +" + getItem(i).quantity, screenWidth - 4, y + 2, 1);
        }
        super.paint(g);
    }
}
