package selnoVo;

import unnamed.Action;

/**
 * Closes the slot and stops the list animation.
 */
final class StopCommand
  implements Action
{
  private BoardListScreen screen;

  StopCommand(BoardListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    BoardListScreen.returnToRoomList();
    BoardListScreen.animating = false;
  }
}
