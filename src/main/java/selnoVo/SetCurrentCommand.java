package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Makes the main screen the screen to switch to next.
 */
final class SetCurrentCommand
  implements SoftKeyAction
{
  public final void run()
  {
    Game.targetScreen = Game.mainScreen;
  }
}
