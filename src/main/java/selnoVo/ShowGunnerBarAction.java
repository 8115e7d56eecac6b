package selnoVo;

import unnamed.Action;

/**
 * Opens the gunner bar on the given room screen.
 */
final class ShowGunnerBarAction
  implements Action
{
  private RoomScreen screen;

  ShowGunnerBarAction(RoomScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.showGunnerBar();
  }
}
