package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class ItemUseAction implements Action {
    
    private PlayerListScreen state;
    
    ItemUseAction(final PlayerListScreen _state) {
        this.state = _state;
    }
    
    /**
     * Mode 0 sends a choice, mode 3 a finish with -1, any other mode an action; all show the same
     * notice.
     */
    public final void run() {
        final PlayerListScreen _o = this.state;
        if (_o.mode == 0) {
            NetworkSession.getInstance().sendChoice(_o.category);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        if (_o.mode == 3) {
            NetworkSession.getInstance().sendFinish(true, -1);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        NetworkSession.getInstance().sendAction(_o.category);
        Game.showNotice(LocaleText.actionDone());
    }
}
