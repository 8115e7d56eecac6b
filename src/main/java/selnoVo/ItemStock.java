package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The player's items: one ItemType per item type, with its stock and price,
 * as the login data and purchases set them, and the drawing of the item bar and picker.
 */
public final class ItemStock {
    private static Vector itemTypes = new Vector();

    public static void setItemTypes(Vector list) {
        // The list is kept as given, not copied.
        itemTypes = list;
    }

    public static ItemType getItemType(int type) {
        return (ItemType) itemTypes.elementAt(type);
    }

    /**
     * Counts in each item's slotsUsed how many of the first four slots hold it, and fills the last
     * two slots with the special items 12 and 13 while they are in stock (-1 when not).
     */
    public static int[] applySlots(int[] slotTypes) {
        // Every count is reset first, so a type that is no longer in a slot ends at 0.
        for (int i = 0; i < itemTypes.size(); i++) {
            getItemType(i).slotsUsed = 0;
        }
        for (int i = 0; i < 4; i++) {
            // A negative slot is empty and counts nothing.
            if (slotTypes[i] >= 0) {
                getItemType(slotTypes[i]).slotsUsed++;
            }
        }
        for (int i = 4; i < 6; i++) {
            // Slot 4 can hold only type 12 and slot 5 only type 13.
            slotTypes[i] = getItemType(i + 8).stock > 0 ? i + 8 : -1;
        }
        return slotTypes;
    }

    /** Sets the stock of the items bought and the money left. */
    public static void buyItems(byte count, byte[] ids, byte[] amounts, int money) {
        // Only the first count entries of ids and amounts are used. The stock is replaced, not
        // added to.
        for (int i = 0; i < count; i++) {
            getItemType(ids[i]).stock = amounts[i];
        }
        TerrainMidlet.localPlayer.money = money;
        Game.closeDialog();
    }

    public static void drawBar(int x, int y, Graphics g) {
        // The image is repeated from x to the right edge, so the last copy may run past it.
        for (int i = x; i < BaseScreen.screenWidth; i += Resources.itemBarImage.getWidth()) {
            g.drawImage(Resources.itemBarImage, i, y, 0);
        }
    }

    public static void drawFrame(byte kind, int x, int y, Graphics g) {
        // The height grows by 36 per kind: kind 0 gives 40 and kind 1 gives 76.
        BaseScreen.drawBorderedBox(x, y, SelectionPopup.WIDTH + 10, 36 * kind + 40, g);
    }

    /** The items to choose from, in rows of six, the chosen one marked. */
    public static void drawPopup(SelectionPopup popup, int x, int y, Graphics g) {
        int[] icons = new int[itemTypes.size()];
        for (int i = 0; i < icons.length; i++) {
            // Every type is offered, in id order.
            icons[i] = i;
        }
        int columns = ItemType.gridColumns;
        // The column count is swapped in for this call only and restored afterwards, so other
        // grids keep their own.
        ItemType.gridColumns = SelectionPopup.COLUMNS;
        ItemType.drawGrid(g, icons, popup.index, x, y);
        ItemType.gridColumns = columns;
        unnamed.Fonts.smallFont.drawString(g, getItemType(popup.index).name + " (" + getItemType(popup.index).stock + ")", x, y + 76, 0);
    }
}
