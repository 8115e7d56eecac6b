package selnoVo;

import unnamed.Action;

/**
 * Action that reactivates the shared message list screen.
 */
final class ShowMessageListAction implements Action
{

     ShowMessageListAction()
    {
    }

    public final void run()
    {
        Game.messageList.activate();
    }
}
