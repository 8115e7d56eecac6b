/*
 * Sets Game.activeDialog to null first, then runs the wrapped action.
 */
package selnoVo;

import unnamed.Action;

final class ChainAction implements Action {
	private final Action next;
	ChainAction(Action next) {this.next = next;}
	public final void run() {
		Game.activeDialog = null;
		next.run();
	}
}
