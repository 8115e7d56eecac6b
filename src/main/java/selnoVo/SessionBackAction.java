package selnoVo;

import unnamed.Action;

/**
 * Action that takes its session screen back one step.
 */
final class SessionBackAction implements Action
{
    private SessionScreen session;

    SessionBackAction(SessionScreen session)
    {
        this.session = session;
    }

    public final void perform()
    {
        session.goBack();
    }
}
