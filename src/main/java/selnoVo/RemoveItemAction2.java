package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.ScoreData;

final class RemoveItemAction2 implements Action {
    
    private PlayerListScreen state;
    
    RemoveItemAction2(final PlayerListScreen _state) {
        this.state = _state;
    }
    
    public final void run() {
        final PlayerListScreen _o = this.state;
        // No bounds check, so selectedIndex must point at an existing entry; the entry's slot is
        // sent, not the index.
        final int _slot = ((ScoreData) _o.items.elementAt(_o.selectedIndex)).slot;
        NetworkSession _session = NetworkSession.getInstance();
        _session.sendRemove(_slot);
        Game.showNotice(LocaleText.itemRemoved());
    }
}
