package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * Sets the board to 3 against 3.
 */
final class ThreeVsThreeAction implements Action {
    public final void run() {
        NetworkSession.getInstance().sendChoice(3);
    }
}
