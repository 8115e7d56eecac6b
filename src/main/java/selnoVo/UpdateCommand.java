package selnoVo;

import unnamed.Action;

/**
 * Joins the selected board when the key fires; a locked one asks for its password first.
 */
final class UpdateCommand
  implements Action
{
  private ItemListScreen screen;

  UpdateCommand(ItemListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.activate2();
  }
}
