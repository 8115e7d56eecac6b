package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class NextPageAction implements Action {
    
    private PlayerListScreen state;
    
    NextPageAction(final PlayerListScreen state) {
        this.state = state;
    }
    
    public final void run() {
        // Sends category + 1, one above RequestAllPlayersAction for the same state; mode 0 sends a choice,
        // others an action.
        if (state.mode == 0) {
            NetworkSession.getInstance().sendChoice(state.category + 1);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        NetworkSession.getInstance().sendAction(state.category + 1);
        Game.showNotice(LocaleText.actionDone());
    }
}
