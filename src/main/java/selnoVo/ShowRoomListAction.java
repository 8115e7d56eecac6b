/*
 * Menu entry action that leaves the room through RoomScreen.exitRoom; its menu reference is kept
 * but not read.
 */
package selnoVo;

final class ShowRoomListAction implements unnamed.Action {
	private RoomMenuAction menu;
	ShowRoomListAction(RoomMenuAction menu) {
		this.menu = menu;
	}
	public final void run() {
		RoomScreen.exitRoom();
	}
}
