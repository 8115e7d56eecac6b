package selnoVo;

import unnamed.Action;

/**
 * Refreshes the screen when the key fires.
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
