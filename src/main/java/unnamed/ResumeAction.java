package unnamed;

import selnoVo.Game;
import selnoVo.ItemListScreen;

/**
 * Pops first, then reactivates the list screen if items exist, otherwise the room screen.
 */
final class ResumeAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
		if (ItemListScreen.items == null)
			Game.listScreen.activate();
		else
			Game.itemScreen.activate();
	}
}
