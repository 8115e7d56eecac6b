package unnamed;

import selnoVo.Game;
import selnoVo.ItemListScreen;

/**
 * Pops first, then reactivates the list screen if items exist, otherwise the room screen.
 */
final class ResumeAction implements Action
{
	public final void execute()
	{
		Game.popScreen();
		if (ItemListScreen.items == null)
			Game.roomScreen.activate();
		else
			Game.listScreen.activate();
	}
}
