package selnoVo;

import unnamed.Action;

/**
 * Opens the player menu on the given room screen.
 */
final class RendererRefreshCommand
  implements Action
{
  private RoomScreen screen;

  RendererRefreshCommand(RoomScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.showPlayerDetailList();
  }
}
