package selnoVo;

/**
 * One line of the shop cart: an item and how many to buy.
 */
public final class ItemEntry {
    public byte itemId;
    /**
     * The quantity starts at 0, so a new entry has nothing picked.
     */
    public byte quantity;

    public ItemEntry(byte itemId) {
        this.itemId = itemId;
    }
}
