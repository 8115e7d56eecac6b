package selnoVo;

import unnamed.Action;

/**
 * After the tutorial's first step: waits for the unit to be moved.
 */
final class TutorialMoveStepAction implements Action {
    public final void run() {
        Resources.phase = 1;
    }
}
