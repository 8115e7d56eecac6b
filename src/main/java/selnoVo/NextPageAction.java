package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

/**
 * Asks for the page after the shown one as category + 1; the screen's own category is not changed
 * here.
 */
final class NextPageAction implements Action {
    
    private PlayerListScreen screen;
    
    NextPageAction(final PlayerListScreen screen) {
        this.screen = screen;
    }
    
    public final void run() {
        // Sends category + 1, one above RequestAllPlayersAction for the same state; mode 0 sends a choice,
        // others an action.
        if (screen.mode == 0) {
            NetworkSession.getInstance().sendChoice(screen.category + 1);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        NetworkSession.getInstance().sendAction(screen.category + 1);
        Game.showNotice(LocaleText.actionDone());
    }
}
