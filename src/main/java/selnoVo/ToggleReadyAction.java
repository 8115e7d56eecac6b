package selnoVo;

import unnamed.Action;

/**
 * A guest's ready key: asks to become ready, or no longer ready.
 */
final class ToggleReadyAction implements Action {
    private final RoomScreen room;

    ToggleReadyAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        RoomScreen.toggleReady(room);
    }
}
