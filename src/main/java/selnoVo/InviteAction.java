package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

/**
 * Asks for the players online, to invite one from the list.
 */
final class InviteAction implements Action {
    InviteAction(RoomScreen room) {
    }

    public final void run() {
        NetworkSession.getInstance().requestList(4);
        Game.showWaiting(LocaleText.waitMessage());
    }
}
