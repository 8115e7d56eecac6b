package unnamed;

import selnoVo.Game;

/**
 * Closes the open dialog; nothing else is done.
 */
final class DismissAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
