/*
 * When run, calls goBack on the SlotSelectScreen it was created for.
 */
package selnoVo;

import unnamed.Action;

final class SessionBackAction implements Action
{
    private SlotSelectScreen screen;

    SessionBackAction(SlotSelectScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        screen.goBack();
    }
}
