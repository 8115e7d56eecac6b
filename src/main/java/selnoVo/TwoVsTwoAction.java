package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * Sets the board to 2 against 2.
 */
final class TwoVsTwoAction implements Action {
    public final void run() {
        NetworkSession.getInstance().sendChoice(2);
    }
}
