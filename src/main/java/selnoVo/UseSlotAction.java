package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class UseSlotAction implements Action {
    
    private PlayerListScreen state;
    
    UseSlotAction(final PlayerListScreen _state) {
        this.state = _state;
    }
    
    public final void run() {
        // Sends slotIndex + 1, one above ItemUseAction for the same state; mode 0 sends a choice,
        // others an action.
        final PlayerListScreen _o = this.state;
        if (_o.mode == 0) {
            NetworkSession.getInstance().sendChoice(_o.category + 1);
            Game.showNotice(LocaleText.actionDone());
            return;
        }
        NetworkSession.getInstance().sendAction(_o.category + 1);
        Game.showNotice(LocaleText.actionDone());
    }
}
