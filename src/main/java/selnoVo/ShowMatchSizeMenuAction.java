package selnoVo;

final class ShowMatchSizeMenuAction implements unnamed.Action {
	private RoomMenuAction room;
	ShowMatchSizeMenuAction(RoomMenuAction room) {
		this.room = room;
	}
	public final void run() {
		room.screen.showTeamSizeMenu();
	}
}
