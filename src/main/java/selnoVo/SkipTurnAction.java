package selnoVo;

import unnamed.NetworkSession;
import unnamed.Action;

/**
 * Skips the local player's turn: marks the player inactive, sends the skip and stops the turn
 * timer.
 */
final class SkipTurnAction
  implements Action
{
  private Resources resources;

  SkipTurnAction(Resources resources)
  {
    this.resources = resources;
  }

  public final void run()
  {
    if (PlayerManager.isLocalTurn()) {
      PlayerManager.players[Resources.localPlayerIndex].active = false;
      NetworkSession.getInstance().skipTurn();
      Resources.turnTimer.enabled = false;
    }
    // This decrement happens even when the local player is not the current player.
    resources.actionsLeft -= 1;
  }
}
