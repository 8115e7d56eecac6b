/*
 * Drops the current dialog by setting Game.activeDialog to null, nothing more.
 */
package selnoVo;

import unnamed.Action;

final class DismissAction implements Action {
	public final void run() {
		Game.activeDialog = null;
	}
}
