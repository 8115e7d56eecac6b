/*
 * Holds a room screen and opens that screen's room settings menu when run.
 */
package selnoVo;

import unnamed.Action;

final class OpenMenuAction implements Action {
	private RoomScreen screen;
	OpenMenuAction(RoomScreen screen) {this.screen = screen;}
	public final void run() {
		RoomScreen.showRoomSettingsMenu(screen);
	}
}
