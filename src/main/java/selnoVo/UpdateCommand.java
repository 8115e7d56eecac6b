package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Refreshes the screen when the key fires.
 */
final class UpdateCommand
  implements SoftKeyAction
{
  private ItemListScreen screen;

  UpdateCommand(ItemListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    screen.refresh();
  }
}
