/*
 * Resets the game clock; RoomListScreen puts this on its right key.
 */
package selnoVo;

import unnamed.Action;

final class ResetClockAction implements Action {

    public final void run() {
        Game.clock.reset();
    }
}
