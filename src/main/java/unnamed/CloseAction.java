package unnamed;

import selnoVo.Game;

/**
 * Closes the current screen by popping it; nothing is saved.
 */
final class CloseAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
