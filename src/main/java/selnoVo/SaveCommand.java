package selnoVo;

import unnamed.Action;

/**
 * Opens the item choice only when the local player is the current player.
 */
final class SaveCommand
  implements Action
{
  private Resources resources;

  SaveCommand(Resources resources)
  {
    this.resources = resources;
  }

  public final void run()
  {
    if (PlayerManager.isCurrentPlayer()) {
      Resources.setItemSelect(resources);
    }
  }
}
