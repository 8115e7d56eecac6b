package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ActionSlotAction implements Action {
	private RoomScreen screen;
	ActionSlotAction(RoomScreen screen) {this.screen = screen;}
	/**
	 * An empty slot (-1) cannot be acted on. The first press opens the popup; a second one places
	 * the chosen item if it is in stock and under its carry limit.
	 */
	public final void run() {
		if (screen.slotTypes[RoomScreen.getSelectedIndex(screen)] == -1) {
			Game.showMessage(LocaleText.emptySlotMessage());
			return;
		}
		ItemStock.applySlots(screen.slotTypes);
		ItemType item = ItemStock.getItemType(RoomScreen.popup.index);

		if (RoomScreen.isPopupOpen(screen) && !item.isSpecial) {
			// Blocked only when the item is out of stock and is not unlimited.
			if (item.stock <= 0 && !item.isUnlimited) {
				Game.showMessage(LocaleText.unitUnavailableMessage());
			} else if (item.slotsUsed < item.carryLimit) {
				screen.slotTypes[RoomScreen.getSelectedIndex(screen)] = item.id;
				RoomScreen.setPopupOpen(screen, false);
				RoomScreen.showSlotTooltip(screen);
			} else
				Game.showMessage(LocaleText.levelLimitPrefix()
						+ item.carryLimit + LocaleText.levelLimitSuffix());
		} else {
			RoomScreen.setPopupOpen(screen, true);
		}
	}
}
