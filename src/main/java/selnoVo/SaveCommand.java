package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Saves the resources only when the local player is the current player.
 */
final class SaveCommand
  implements SoftKeyAction
{
  private Resources resources;

  SaveCommand(Resources resources)
  {
    this.resources = resources;
  }

  public final void run()
  {
    if (PlayerManager.isCurrentPlayer()) {
      Resources.save(resources);
    }
  }
}
