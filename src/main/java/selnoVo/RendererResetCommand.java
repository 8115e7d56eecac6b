package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Opens the team menu on the given room screen.
 */
final class RendererResetCommand
  implements SoftKeyAction
{
  private RoomScreen screen;

  RendererResetCommand(RoomScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.showTeamMenu();
  }
}
