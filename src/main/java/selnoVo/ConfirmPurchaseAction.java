package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ConfirmPurchaseAction implements Action {
    
    private PlayerListScreen state;
    
    ConfirmPurchaseAction(final PlayerListScreen state) {
        this.state = state;
    }
    
    /**
     * Opens the prompt for the name of a player to add to the friends, PurchaseYesAction sending it.
     */
    public final void run() {
        Game.inputDialog.show(LocaleText.purchaseConfirm(), new PurchaseYesAction(), new CancelAction(), 3);
        Game.activeDialog = Game.inputDialog;
    }
}
