package selnoVo;

import unnamed.Action;

/**
 * Goes back to the room list (asks the server for it) and stops the list animation.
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
