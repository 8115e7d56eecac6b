/*
 * OK action of a message box: clearing activeDialog hides it and returns the keys to the screen.
 */
package selnoVo;

import unnamed.Action;

final class DismissMessageAction implements Action {
	public final void run() {
		Game.activeDialog = null;
	}
}
