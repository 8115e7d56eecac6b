package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Opens a slot on the given screen.
 */
final class StartCommand
  implements SoftKeyAction
{
  private ItemListScreen screen;

  StartCommand(ItemListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    ItemListScreen.openSlot(screen);
  }
}
