/*
 * Sends its text as a type-4 message. It first connects if no connection is open, and otherwise
 * shows the connecting prompt.
 */
package selnoVo;

import unnamed.Action;
import unnamed.NetworkConnection;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class SendMessageAction implements Action {

    private final String message;

    SendMessageAction(LoginScreen screen, String text) {
        message = text;
    }

    public final void run() {
        if (!NetworkConnection.getInstance().connected) {
            LoginScreen.connectToServer();
        } else {
            Game.showWaiting(LocaleText.connectText());
        }
        NetworkSession.getInstance().send((byte) 4, message);
    }
}
