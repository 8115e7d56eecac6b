/*
 * Closes the item shop. Unless a skip is flagged, it packs every item with a positive quantity
 * into parallel id and quantity arrays, sends one purchase request and returns to the main screen.
 */
package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

final class SaveStateAction implements Action {
    
    private ItemShopScreen owner;    
    
    SaveStateAction(final ItemShopScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        // The flag is cleared here, so it suppresses one run only, and that run also skips
        // activating the main screen.
        if (this.owner.skipNextSave) {
            this.owner.skipNextSave = false;
            return;
        }
        // With no recorded change, or all quantities zero, nothing is sent, and the main screen is
        // still activated.
        if (ItemShopScreen.changedCount > 0) {
            int count = 0;
            final byte[] ids = new byte[ItemShopScreen.items.size()];
            final byte[] quantities = new byte[ItemShopScreen.items.size()];
            // Only positive quantities are packed, so just the first count entries are filled;
            // count must stay at most 127 to survive the byte cast.
            for (int i = 0; i < ItemShopScreen.items.size(); ++i) {
                if (ItemShopScreen.getItem(i).quantity > 0) {
                    ids[count] = ItemShopScreen.getItem(i).itemId;
                    quantities[count] = ItemShopScreen.getItem(i).quantity;
                    ++count;
                }
            }
            // The dialog closes only after a request has actually been sent.
            if (count > 0) {
                NetworkSession.getInstance().buyItems((byte)count, ids, quantities);
                Game.closeDialog();
            }
        }
        Game.mainScreen.activate();
    }
}
