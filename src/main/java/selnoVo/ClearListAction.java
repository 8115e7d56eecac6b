package selnoVo;

import unnamed.Action;

/**
 * Empties the owner's whole item list.
 */
final class ClearListAction implements Action {
	private ItemListScreen2 owner;
	ClearListAction(ItemListScreen2 owner) {this.owner = owner;}
	public final void run() {
		owner.items.removeAllElements();
	}
}
