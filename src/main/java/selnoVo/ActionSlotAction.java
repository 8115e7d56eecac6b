package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ActionSlotAction implements Action {
	private RoomScreen screen;
	ActionSlotAction(RoomScreen screen) {this.screen = screen;}
	/**
	 * An empty slot (-1) cannot be acted on. The first press opens the popup; a second one assigns
	 * the chosen unit if it is available and under its level limit.
	 */
	public final void run() {
		if (screen.slotTypes[RoomScreen.getSelectedIndex(screen)] == -1) {
			Game.showMessage(LocaleText.emptySlotMessage());
			return;
		}
		ItemStock.applySlots(screen.slotTypes);
		ItemType unit = ItemStock.getItemType(RoomScreen.popup.index);

		if (RoomScreen.isPopupOpen(screen) && !unit.isSpecial) {
			// Blocked only when the unit has no slot and is also not locked.
			if (unit.stock <= 0 && !unit.isUnlimited) {
				Game.showMessage(LocaleText.unitUnavailableMessage());
			} else if (unit.slotsUsed < unit.carryLimit) {
				screen.slotTypes[RoomScreen.getSelectedIndex(screen)] = unit.id;
				RoomScreen.setPopupOpen(screen, false);
				RoomScreen.showSlotTooltip(screen);
			} else
				Game.showMessage(LocaleText.levelLimitPrefix()
						+ unit.carryLimit + LocaleText.levelLimitSuffix());
		} else {
			RoomScreen.setPopupOpen(screen, true);
		}
	}
}
