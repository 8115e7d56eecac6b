package selnoVo;

import unnamed.Action;

/**
 * Returns to the previous screen.
 */
final class ConfirmBackAction implements Action {
	public final void run() {
		Game.closeDialog();
	}
}
