package selnoVo;

import unnamed.Action;

/**
 * Back from the camera to the unit.
 */
final class MoveAction implements Action {
    MoveAction(Resources screen) {
    }

    public final void run() {
        // Mode 1 points the camera back at the unit.
        Camera.mode = 1;
    }
}
