package unnamed;

import selnoVo.Game;

/**
 * Closes the open dialog (Game.closeDialog).
 */
final class BackAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
