/*
 * Closes the dialog through Game.closeDialog and keeps no state.
 */
package selnoVo;

import unnamed.Action;

final class ConfirmBackAction implements Action {
	public final void run() {
		Game.closeDialog();
	}
}
