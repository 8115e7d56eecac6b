/*
 * Ends the hint chain by moving the tutorial to phase 2 in Resources.phase.
 */
package selnoVo;

import unnamed.Action;

final class TutorialFireStepAction implements Action {
    
    TutorialFireStepAction() {
    }
    
    public final void run() {
        Resources.phase = 2;
    }
}
