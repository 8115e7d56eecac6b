/*
 * Cancel action for a password confirmation: it closes the open dialog.
 */
package selnoVo;

import unnamed.Action;

final class CancelPasswordConfirmAction implements Action {
    
    public final void run() {
        Game.closeDialog();
    }
}
