/*
 * Menu entry action that opens mode selection for the room screen held by its RoomMenuAction.
 */
package selnoVo;

final class ShowModeSelectAction implements unnamed.Action {
	private RoomMenuAction menu;
	ShowModeSelectAction(RoomMenuAction menu) {
		this.menu = menu;
	}
	public final void run() {
		RoomScreen.showModeSelect(menu.screen);
	}
}
