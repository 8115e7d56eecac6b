/*
 * Moves the tutorial to phase 3 by setting the shared Resources.phase.
 */
package selnoVo;

import unnamed.Action;

final class TutorialAttackStepAction implements Action {
    
    TutorialAttackStepAction() {
    }
    
    public final void run() {
        Resources.phase = 3;
    }
}
