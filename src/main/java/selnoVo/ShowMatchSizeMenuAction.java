package selnoVo;

final class ShowMatchSizeMenuAction implements unnamed.Action {
	private RoomMenuAction room;
	ShowMatchSizeMenuAction(RoomMenuAction room) {
		this.room = room;
	}
	public final void perform() {
		room.screen.showMatchSizeMenu();
	}
}
