/*
 * Disconnects from the room by calling the static RoomScreen.disconnectRoom.
 */
package selnoVo;

import unnamed.Action;

final class ResetStateAction implements Action {
	private RoomScreen screen;
	ResetStateAction(RoomScreen screen) {this.screen = screen;}
	public final void run() {
		RoomScreen.disconnectRoom();
	}
}
