package selnoVo;

import unnamed.Action;

/**
 * Action that does nothing, used where a soft key must have a handler.
 */
final class NoopCommand
  implements Action
{
  public final void run()
  {
  }
}
