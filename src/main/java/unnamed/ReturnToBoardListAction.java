package unnamed;

import selnoVo.Game;
import selnoVo.BoardListScreen;

/**
 * Pops first, then reactivates the list screen if items exist, otherwise the room screen.
 */
final class ReturnToBoardListAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
		if (BoardListScreen.items == null)
			Game.roomList.activate();
		else
			Game.boardList.activate();
	}
}
