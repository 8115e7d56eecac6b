package selnoVo;

import unnamed.Action;

/**
 * Asks whether to leave the board.
 */
final class LeaveAction implements Action {
    private final RoomScreen room;

    LeaveAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        // This only asks. Nothing is left until the confirmation runs.
        room.confirmLeave();
    }
}
