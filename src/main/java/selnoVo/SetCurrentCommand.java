package selnoVo;

import unnamed.Action;

/**
 * Makes the input dialog the active dialog again.
 */
final class SetCurrentCommand
  implements Action
{
  public final void run()
  {
    Game.activeDialog = Game.inputDialog;
  }
}
