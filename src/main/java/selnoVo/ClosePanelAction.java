package selnoVo;

import unnamed.Action;

/**
 * Action that reactivates the shared panel screen.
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
