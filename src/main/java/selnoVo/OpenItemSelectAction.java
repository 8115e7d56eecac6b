package selnoVo;

import unnamed.Action;

/**
 * Opens the item choice only when the local player is the current player.
 */
final class OpenItemSelectAction
  implements Action
{
  private Resources resources;

  OpenItemSelectAction(Resources resources)
  {
    this.resources = resources;
  }

  public final void run()
  {
    // Out of turn the key does nothing and no message is shown.
    if (PlayerManager.isLocalTurn()) {
      Resources.setItemSelect(resources);
    }
  }
}
