package selnoVo;

final class ShowModeSelectAction implements unnamed.Action {
	private RoomMenuAction room;
	ShowModeSelectAction(RoomMenuAction room) {
		this.room = room;
	}
	public final void run() {
		RoomScreen.showModeSelect(room.screen);
	}
}
