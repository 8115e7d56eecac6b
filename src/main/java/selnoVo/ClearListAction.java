/*
 * Empties the owner's item list; the selection and scroll limit are left unchanged.
 */
package selnoVo;

import unnamed.Action;

final class ClearListAction implements Action {
	private MessageListScreen owner;
	ClearListAction(MessageListScreen owner) {this.owner = owner;}
	public final void run() {
		owner.items.removeAllElements();
	}
}
