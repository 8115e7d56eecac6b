package selnoVo;

import unnamed.Action;

/**
 * Action that reactivates the shared slot selection screen.
 */
final class ShowSlotScreenAction implements Action
{
    public final void run()
    {
        Game.slotScreen.activate();
    }
}
