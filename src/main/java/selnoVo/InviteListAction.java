package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

/**
 * The OK of the invite prompt: asks for the players who can be invited (78 with a list).
 */
final class InviteListAction implements Action {
    public final void run() {
        // This sends only the list request. The typed name is matched later, when the list comes
        // back.
        NetworkSession.getInstance().sendInvite(true, 0);
        Game.showWaiting(LocaleText.waitMessage());
    }
}
