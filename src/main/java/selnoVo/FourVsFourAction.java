package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * Sets the board to 4 against 4.
 */
final class FourVsFourAction implements Action {
    public final void run() {
        // The plain number 4 is sent, with no waiting box.
        NetworkSession.getInstance().sendChoice(4);
    }
}
