package selnoVo;

final class ShowModeSelectAction implements unnamed.Action {
	private RoomMenuAction room;
	ShowModeSelectAction(RoomMenuAction room) {
		this.room = room;
	}
	public final void perform() {
		RoomScreen.showModeSelect(room.screen);
	}
}
