package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Closes the slot and stops the list animation.
 */
final class StopCommand
  implements SoftKeyAction
{
  private ItemListScreen screen;

  StopCommand(ItemListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    ItemListScreen.closeSlot();
    ItemListScreen.animating = false;
  }
}
