package selnoVo;

final class ShowRoomListAction implements unnamed.Action {
	private RoomMenuAction menu;
	ShowRoomListAction(RoomMenuAction room) {
		this.menu = room;
	}
	public final void run() {
		RoomScreen.exitRoom();
	}
}
