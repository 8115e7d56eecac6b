package selnoVo;

import unnamed.Action;

/**
 * Removes the selected item if the index is valid, then recomputes the scroll limit using 40-pixel
 * rows.
 */
final class RemoveItemAction implements Action {
	private ItemListScreen2 owner;
	RemoveItemAction(ItemListScreen2 owner) {this.owner = owner;}
	public final void run() {
		ItemListScreen2 screen = this.owner;
		if (screen.selectedIndex >= 0 && screen.selectedIndex < screen.items.size())
			screen.items.removeElementAt(screen.selectedIndex);
		screen.scrollLimit = (screen.items.size() * 40) - (BaseScreen.screenHeight - 100);
	}
}
