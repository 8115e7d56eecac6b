package selnoVo;

import unnamed.Action;

/**
 * Makes the main screen the screen to switch to next.
 */
final class SetCurrentCommand
  implements Action
{
  public final void run()
  {
    Game.activeDialog = Game.inputDialog;
  }
}
