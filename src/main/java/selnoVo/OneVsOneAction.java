package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * Sets the board to 1 against 1.
 */
final class OneVsOneAction implements Action {
    public final void run() {
        // Sent as a choice, not an action; 1 is the one-against-one board.
        NetworkSession.getInstance().sendChoice(1);
    }
}
