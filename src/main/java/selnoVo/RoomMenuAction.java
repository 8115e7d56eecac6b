/*
 * Builds the room's context menu of four entries and hands it to Game.menu.
 */
package selnoVo;

import java.util.Vector;

/**
 * Each sub-action gets this object, not the screen itself, and reaches RoomScreen through the
 * screen field.
 */
final class RoomMenuAction implements unnamed.Action {
	final RoomScreen screen;
	RoomMenuAction(RoomScreen screen) {
		this.screen = screen;
	}
	public final void run() {
		// Menu order follows insertion order: room list, mode, match size, map.
		Vector vector = new Vector();
		vector.addElement(new unnamed.MenuItem(unnamed.LocaleText.roomListLabel(), new ShowRoomListAction(this)));
		vector.addElement(new unnamed.MenuItem(unnamed.LocaleText.modeLabel(), new ShowModeSelectAction(this)));
		vector.addElement(new unnamed.MenuItem(unnamed.LocaleText.matchSizeLabel(), new ShowMatchSizeMenuAction(this)));
		vector.addElement(new unnamed.MenuItem(unnamed.LocaleText.roomMenuItemLabel(), new ShowMapSelectAction(this)));
		Game.menu.show(vector);
	}
}
