package selnoVo;

import unnamed.Action;

/**
 * Closes the open item popup or gunner bar first; only when neither is open does it advance the
 * map index, wrapping to 0 after the last map.
 */
final class CycleSelectAction implements Action {

	private RoomScreen screen;

	CycleSelectAction(RoomScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		if (RoomScreen.isPopupOpen(screen)) {
			RoomScreen.setPopupOpen(screen, false);
			return;
		}
		if (RoomScreen.isGunnerBarOpen(screen)) {
			RoomScreen.setGunnerBarOpen(screen, false);
			// Removes the tooltip only if it is present, so it is never removed twice.
			if (Game.overlays.contains(screen.tooltip))
				Game.overlays.removeElement(screen.tooltip);
			return;
		}
		if (RoomScreen.mapIndex < RoomScreen.getMapCount(screen) - 1) {
			RoomScreen.mapIndex++;
		} else
			RoomScreen.mapIndex = 0;
	}

}
