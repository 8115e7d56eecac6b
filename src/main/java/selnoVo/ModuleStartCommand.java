package selnoVo;

import unnamed.SoftKeyAction;

/**
 * Starts the module when the soft key fires.
 */
final class ModuleStartCommand
  implements SoftKeyAction
{
  public final void run()
  {
    Module.start();
  }
}
