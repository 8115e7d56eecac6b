package selnoVo;

import unnamed.Action;

/**
 * Steps the map index back, wrapping to the last map below 0.
 */
final class PrevSelectAction implements Action {
	private RoomScreen screen;
	PrevSelectAction(RoomScreen screen) {this.screen = screen;}
	public final void run() {
		if (RoomScreen.mapIndex > 0) {
			RoomScreen.mapIndex--;
		} else
			RoomScreen.mapIndex = (byte) (RoomScreen.getMapCount(screen) - 1);
	}
}
