package selnoVo;

final class ShowModeSelectAction implements unnamed.Action {
	private RoomMenuAction menu;
	ShowModeSelectAction(RoomMenuAction room) {
		this.menu = room;
	}
	public final void run() {
		RoomScreen.showModeSelect(menu.screen);
	}
}
