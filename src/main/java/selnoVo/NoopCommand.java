package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Action that does nothing, used where a soft key must have a handler.
 */
final class NoopCommand
  implements SoftKeyAction
{
  public final void run()
  {
  }
}
