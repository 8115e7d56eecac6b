package selnoVo;

import unnamed.Action;

/**
 * Action that reactivates the shared message list screen.
 */
final class ClosePanelAction implements Action
{

     ClosePanelAction()
    {
    }

    public final void run()
    {
        Game.messageList.activate();
    }
}
