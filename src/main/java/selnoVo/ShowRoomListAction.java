package selnoVo;

final class ShowRoomListAction implements unnamed.Action {
	private RoomMenuAction room;
	ShowRoomListAction(RoomMenuAction room) {
		this.room = room;
	}
	public final void run() {
		RoomScreen.exitRoom();
	}
}
