package selnoVo;

import unnamed.Action;

/**
 * Opens the team menu on the given room screen.
 */
final class RendererResetCommand
  implements Action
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
