/*
 * Sends the list screen's current category back to the server in the way its mode selects: a
 * choice for mode 0, a finish for mode 3, and an action for any other mode. Each of these is
 * followed by a done notice.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class RequestAllPlayersAction implements Action {
    
    private PlayerListScreen screen;
    
    RequestAllPlayersAction(final PlayerListScreen state) {
        this.screen = state;
    }
    
    public final void run() {
        if (screen.mode == 0) {
            NetworkSession.getInstance().sendChoice(screen.category);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        if (screen.mode == 3) {
            NetworkSession.getInstance().sendFinish(true, -1);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        NetworkSession.getInstance().sendAction(screen.category);
        Game.showNotice(LocaleText.actionDone());
    }
}
