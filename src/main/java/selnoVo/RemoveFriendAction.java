package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

final class RemoveFriendAction implements Action {
    
    private PlayerListScreen screen;
    
    RemoveFriendAction(final PlayerListScreen state) {
        this.screen = state;
    }
    
    public final void run() {
        // No bounds check, so selectedIndex must point at an existing entry; the entry's slot is
        // sent, not the index.
        final int slot = ((PlayerInfo) screen.items.elementAt(screen.selectedIndex)).playerId;
        NetworkSession.getInstance().removeFriend(slot);
        Game.showNotice(LocaleText.itemRemoved());
    }
}
