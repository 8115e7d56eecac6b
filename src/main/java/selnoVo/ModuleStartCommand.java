package selnoVo;

import unnamed.Action;

/**
 * Starts the module when the soft key fires.
 */
final class ModuleStartCommand
  implements Action
{
  public final void run()
  {
    Module.start();
  }
}
