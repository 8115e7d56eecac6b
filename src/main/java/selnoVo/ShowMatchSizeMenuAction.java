/*
 * Menu entry action that opens the team size menu on the screen held by its RoomMenuAction.
 */
package selnoVo;

final class ShowMatchSizeMenuAction implements unnamed.Action {
	private RoomMenuAction menu;
	ShowMatchSizeMenuAction(RoomMenuAction menu) {
		this.menu = menu;
	}
	public final void run() {
		menu.screen.showTeamSizeMenu();
	}
}
