package unnamed;

import selnoVo.Game;

/**
 * Returns to the previous screen by popping the current one.
 */
final class BackAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
	}
}
