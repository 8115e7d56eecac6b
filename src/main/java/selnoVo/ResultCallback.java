package selnoVo;

import unnamed.Action;

/**
 * After the tutorial's first step: waits for the unit to be moved.
 */
final class ResultCallback implements Action {
    public final void run() {
        Resources.phase = 1;
    }
}
