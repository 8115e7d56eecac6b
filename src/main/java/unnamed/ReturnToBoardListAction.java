package unnamed;

import selnoVo.Game;
import selnoVo.BoardListScreen;

/**
 * Closes the dialog, then shows the board list again if one was loaded (BoardListScreen.items),
 * otherwise the room list.
 */
final class ReturnToBoardListAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
		// A null list means no board list has been loaded.
		if (BoardListScreen.items == null)
			Game.roomList.activate();
		else
			Game.boardList.activate();
	}
}
