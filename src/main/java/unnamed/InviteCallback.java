package unnamed;

import selnoVo.Game;

/**
 * Accepting an invitation: joins the board it names.
 */
public final class InviteCallback implements Action {
	/**
	 * This must be set before run; a null info fails at the join below.
	 */
	public InviteInfo info;

	public final void run() {
		Game.showWaiting(LocaleText.waitingText());
		// Joins with an empty board password.
		NetworkSession.getInstance().joinBoard(info.room, info.board, "");
	}
}
