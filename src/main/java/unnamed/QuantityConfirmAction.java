package unnamed;

import selnoVo.Game;
import selnoVo.ItemShopScreen;
import selnoVo.ItemEntry;

/**
 * Takes the typed quantity for a cart entry; text that is not a number leaves it as it was.
 */
final class QuantityConfirmAction implements Action {
	private final ItemEntry item;

	QuantityConfirmAction(ItemEntry item) {
		this.item = item;
	}

	public final void run() {
		try {
			int quantity = Integer.parseInt(Game.inputDialog.textField.getText().trim());
			// Values outside 0 to 99 are dropped like bad text. The dialog closes in every case.
			if (quantity >= 0 && quantity <= 99) {
				item.quantity = (byte) quantity;
				ItemShopScreen.changedCount++;
			}
		} catch (NumberFormatException e) {
		}
		Game.closeDialog();
	}
}
