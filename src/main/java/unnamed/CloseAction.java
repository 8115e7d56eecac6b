package unnamed;

import selnoVo.Game;

/**
 * Closes the open dialog; nothing is saved.
 */
final class CloseAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
