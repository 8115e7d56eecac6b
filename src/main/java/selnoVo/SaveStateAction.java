package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

final class SaveStateAction implements Action {
    
    private Inventory owner;    
    
    SaveStateAction(final Inventory _owner) {
        this.owner = _owner;
    }
    
    public final void run() {
        // A set flag swallows exactly one call and is cleared; that call also skips reactivating
        // the main screen.
        if (this.owner.skipNextSave) {
            this.owner.skipNextSave = false;
            return;
        }
        if (Inventory.changedCount > 0) {
            int _count = 0;
            final byte[] _ids = new byte[Inventory.items.size()];
            final byte[] _qty = new byte[Inventory.items.size()];
            // Only positive quantities are packed, so just the first _count entries are filled;
            // _count must stay at most 127 to survive the byte cast.
            for (int _idx = 0; _idx < Inventory.items.size(); ++_idx) {
                if (Inventory.getItem(_idx).quantity > 0) {
                    _ids[_count] = Inventory.getItem(_idx).itemId;
                    _qty[_count] = Inventory.getItem(_idx).quantity;
                    ++_count;
                }
            }
            if (_count > 0) {
                NetworkSession.getInstance().sendItems((byte)_count, _ids, _qty);
                Game.closeDialog();
            }
        }
        // Runs whether or not anything was sent.
        Game.mainScreen.activate();
    }
}
