package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ConfirmPurchaseAction implements Action {
    
    private ItemState state;
    
    ConfirmPurchaseAction(final ItemState _state) {
        this.state = _state;
    }
    
    /**
     * Opens the purchase confirmation with PurchaseYesAction as accept and makes it active.
     */
    public final void perform() {
        Game.inputDialog.show(LocaleText.purchaseConfirm(), new PurchaseYesAction(), new Background(), 3);
        Game.activeScreen = Game.inputDialog;
    }
}
