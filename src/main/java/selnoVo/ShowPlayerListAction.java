/*
 * Opens the detailed player list on the room screen it was built with, when run.
 */
package selnoVo;

import unnamed.Action;

final class ShowPlayerListAction
  implements Action
{
  private RoomScreen screen;

  ShowPlayerListAction(RoomScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.showPlayerDetailList();
  }
}
