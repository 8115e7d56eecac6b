package selnoVo;

import unnamed.Action;

/**
 * Action that takes its session screen back one step.
 */
final class SessionBackAction implements Action
{
    private SlotSelectScreen session;

    SessionBackAction(SlotSelectScreen session)
    {
        this.session = session;
    }

    public final void run()
    {
        session.goBack();
    }
}
