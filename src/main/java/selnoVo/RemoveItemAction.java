/*
 * Removes the selected entry from the owner list, then recomputes its scroll limit.
 */
package selnoVo;

import unnamed.Action;

final class RemoveItemAction implements Action {
	private MessageListScreen owner;
	RemoveItemAction(MessageListScreen owner) {this.owner = owner;}
	public final void run() {
		if (owner.selectedIndex >= 0 && owner.selectedIndex < owner.items.size())
			owner.items.removeElementAt(owner.selectedIndex);
		// Each item is 40 high, so 5 items on a 300 high screen give 200 - 200 = 0; fewer items
		// make it negative.
		owner.scrollLimit = (owner.items.size() * 40) - (BaseScreen.screenHeight - 100);
	}
}
