package unnamed;

import selnoVo.Game;

/**
 * Goes back to the main menu.
 */
public final class ReturnToMainScreenAction implements Action {
	public final void run() {
		// No dialog is closed here, unlike ReturnToBoardListAction.
		Game.mainScreen.activate();
	}
}
