package selnoVo;

import unnamed.Action;

/**
 * Opens a slot on the given screen.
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
