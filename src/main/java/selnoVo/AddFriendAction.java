package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

/**
 * Asks to add the player of the typed name to the friends, and waits for the answer (32).
 */
final class AddFriendAction implements Action {
    /**
     * The waiting box stays up until the server's reply closes it.
     */
    public final void run() {
        NetworkSession.getInstance().addFriend(Game.inputDialog.textField.getText());
        Game.showWaiting(LocaleText.waitMessage());
    }
}
