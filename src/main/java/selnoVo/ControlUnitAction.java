package selnoVo;

import unnamed.Action;

/**
 * Hands the keys back to the unit whose turn it is and looks at it.
 */
final class ControlUnitAction
  implements Action
{
  public final void run()
  {
    // This also clears any shot the camera was following, since setTarget drops it.
    Camera.start();
  }
}
