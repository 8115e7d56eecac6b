/*
 * Removes the board password by sending an empty one to the server. It then shows the text-sent
 * message without waiting for a reply.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

/**
 * Takes the password off the board.
 */
final class UnlockAction implements Action {
    UnlockAction(RoomScreen room) {
    }

    public final void run() {
        NetworkSession.getInstance().setBoardPassword("");
        Game.showMessage(LocaleText.textSentMessage());
    }
}
