package selnoVo;

import unnamed.Action;

/**
 * Asks the server again for the boards of the screen's room.
 */
final class StartCommand
  implements Action
{
  private BoardListScreen screen;

  StartCommand(BoardListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    BoardListScreen.reloadBoards(screen);
  }
}
