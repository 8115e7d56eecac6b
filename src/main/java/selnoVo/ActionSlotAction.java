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
		ItemShop.applySlots(screen.slotTypes);
		ItemType unit = ItemShop.getUnit(RoomScreen.popup.index);

		if (RoomScreen.isPopupOpen(screen) && !unit.isSpecial) {
			// Blocked only when the unit has no slot and is also not locked.
			if (unit.stock <= 0 && !unit.isLocked) {
				Game.showMessage(LocaleText.unitUnavailableMessage());
			} else if (unit.state < unit.level) {
				screen.slotTypes[RoomScreen.getSelectedIndex(screen)] = unit.unitType;
				RoomScreen.setPopupOpen(screen, false);
				RoomScreen.showSlotTooltip(screen);
			} else
				Game.showMessage(LocaleText.levelLimitPrefix()
						+ unit.level + LocaleText.levelLimitSuffix());
		} else {
			RoomScreen.setPopupOpen(screen, true);
		}
	}
}
