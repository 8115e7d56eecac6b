package selnoVo;

import unnamed.Action;

final class SetModeThreeAction implements Action {
    
    SetModeThreeAction() {
    }
    
    /**
     * Only writes the shared phase; the screen is not changed here.
     */
    public final void run() {
        Resources.phase = 3;
    }
}
