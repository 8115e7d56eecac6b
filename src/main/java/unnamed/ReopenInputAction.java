/*
 * Brings the input dialog back by making it the active dialog.
 */
package unnamed;

import selnoVo.Game;

final class ReopenInputAction implements Action
{
	public final void run()
	{
		Game.activeDialog = Game.inputDialog;
	}
}
