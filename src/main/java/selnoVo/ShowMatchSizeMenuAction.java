package selnoVo;

final class ShowMatchSizeMenuAction implements unnamed.Action {
	private RoomMenuAction menu;
	ShowMatchSizeMenuAction(RoomMenuAction room) {
		this.menu = room;
	}
	public final void run() {
		menu.screen.showTeamSizeMenu();
	}
}
