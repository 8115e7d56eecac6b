package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Opens the player menu on the given room screen.
 */
final class RendererRefreshCommand
  implements SoftKeyAction
{
  private RoomScreen screen;

  RendererRefreshCommand(RoomScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.showPlayerMenu();
  }
}
