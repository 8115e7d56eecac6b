package selnoVo;

import unnamed.Action;

/**
 * Action that calls the static refresh. The stored screen is not used.
 */
final class PlayerListRefreshAction implements Action
{
    private PlayerListScreen store;

    PlayerListRefreshAction(PlayerListScreen store)
    {
        this.store = store;
    }

    public final void run()
    {
        PlayerListScreen.refresh();
    }
}
