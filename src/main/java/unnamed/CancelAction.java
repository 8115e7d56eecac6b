package unnamed;

import selnoVo.Game;

/**
 * Closes the current screen by popping it; nothing else changes.
 */
final class CancelAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
