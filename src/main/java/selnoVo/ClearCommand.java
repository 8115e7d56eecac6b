package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Closes the current dialog.
 */
final class ClearCommand
  implements SoftKeyAction
{
  public final void run()
  {
    Game.closeDialog();
  }
}
