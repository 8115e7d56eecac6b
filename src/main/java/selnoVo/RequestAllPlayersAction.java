package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class RequestAllPlayersAction implements Action {
    
    private PlayerListScreen state;
    
    RequestAllPlayersAction(final PlayerListScreen state) {
        this.state = state;
    }
    
    /**
     * Mode 0 sends a choice, mode 3 a finish with -1, any other mode an action; all show the same
     * notice.
     */
    public final void run() {
        if (state.mode == 0) {
            NetworkSession.getInstance().sendChoice(state.category);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        if (state.mode == 3) {
            NetworkSession.getInstance().sendFinish(true, -1);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        NetworkSession.getInstance().sendAction(state.category);
        Game.showNotice(LocaleText.actionDone());
    }
}
