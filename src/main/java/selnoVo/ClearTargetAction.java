/*
 * Dismisses by setting Game.activeDialog to null, without calling Game.closeDialog.
 */
package selnoVo;

import unnamed.Action;

final class ClearTargetAction implements Action {
	public final void run() {
		Game.activeDialog = null;
	}
}
