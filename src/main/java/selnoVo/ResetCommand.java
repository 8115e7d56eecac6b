package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Closes the current dialog.
 */
final class ResetCommand
  implements SoftKeyAction
{
  public final void run()
  {
    Game.closeDialog();
  }
}
