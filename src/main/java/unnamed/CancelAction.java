package unnamed;

import selnoVo.Game;

/**
 * Closes the open dialog; nothing else changes.
 */
final class CancelAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
