package selnoVo;

import unnamed.Action;

/**
 * Clears the active dialog.
 */
final class ClearPendingAction implements Action {
	public final void run() {
		Game.activeDialog = null;
	}
}
