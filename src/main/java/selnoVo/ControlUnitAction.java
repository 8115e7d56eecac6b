package selnoVo;

import unnamed.Action;

/**
 * Starts the module when the soft key fires.
 */
final class ControlUnitAction
  implements Action
{
  public final void run()
  {
    Camera.start();
  }
}
