package selnoVo;

import unnamed.Action;

final class SetModeTwoAction implements Action {
    
    SetModeTwoAction() {
    }
    
    /**
     * Only writes the shared phase; the screen is not changed here.
     */
    public final void run() {
        Resources.phase = 2;
    }
}
