package selnoVo;

import unnamed.Action;

/**
 * Re-activates the owner's current screen.
 */
final class ResetListAction implements Action {
	private ItemListScreen2 owner;
	ResetListAction(ItemListScreen2 owner) {this.owner = owner;}
	public final void run() {
		owner.currentScreen.activate();
	}
}
