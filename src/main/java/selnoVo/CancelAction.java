/*
 * Dismisses by calling Game.closeDialog; it holds no state of its own.
 */
package selnoVo;

import unnamed.Action;

final class CancelAction implements Action {
	public final void run() {
		Game.closeDialog();
	}
}
