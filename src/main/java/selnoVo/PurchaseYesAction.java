package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * Confirms the purchase.
 */
final class PurchaseYesAction implements Action {
    public final void run() {
        Game.closeDialog();
        NetworkSession.getInstance().sendFinish(true, 0);
    }
}
