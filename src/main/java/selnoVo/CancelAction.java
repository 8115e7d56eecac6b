package selnoVo;

import unnamed.Action;

/**
 * Returns to the previous screen.
 */
final class CancelAction implements Action {
	public final void run() {
		Game.closeDialog();
	}
}
