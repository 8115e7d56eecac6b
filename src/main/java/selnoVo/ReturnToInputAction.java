/*
 * Makes the input dialog the active dialog again, as before.
 */
package selnoVo;

import unnamed.Action;

final class ReturnToInputAction implements Action {

    public final void run() {
        Game.activeDialog = Game.inputDialog;
    }
}
