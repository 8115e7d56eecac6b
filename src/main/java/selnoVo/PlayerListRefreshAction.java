/*
 * Refreshes the player list when run, through PlayerListScreen's static refresh. The stored screen
 * is not used.
 */
package selnoVo;

import unnamed.Action;

final class PlayerListRefreshAction implements Action
{
    private PlayerListScreen screen;

    PlayerListRefreshAction(PlayerListScreen screen)
    {
        this.screen = screen;
    }

    public final void run()
    {
        PlayerListScreen.refresh();
    }
}
