package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

/**
 * PlayerListScreen offers this only on the friends list with a selection in range.
 */
final class RemoveFriendAction implements Action {
    
    private PlayerListScreen screen;
    
    RemoveFriendAction(final PlayerListScreen screen) {
        this.screen = screen;
    }
    
    public final void run() {
        // No bounds check, so selectedIndex must point at an existing entry; the entry's player id
        // is sent, not the index.
        final int playerId = ((PlayerInfo) screen.items.elementAt(screen.selectedIndex)).playerId;
        NetworkSession.getInstance().removeFriend(playerId);
        // The notice shows once the request is sent, not when the server answers.
        Game.showNotice(LocaleText.itemRemoved());
    }
}
