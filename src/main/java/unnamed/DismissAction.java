package unnamed;

import selnoVo.Game;

/**
 * Dismisses the current screen by popping it; nothing else is done.
 */
final class DismissAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
