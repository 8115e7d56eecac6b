package selnoVo;

import unnamed.Action;

/**
 * Closes the slot and stops the list animation.
 */
final class StopCommand
  implements Action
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
