package selnoVo;

import unnamed.Action;

/**
 * Opens a slot on the given screen.
 */
final class StartCommand
  implements Action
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
