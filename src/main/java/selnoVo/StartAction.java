package selnoVo;

import unnamed.Action;

/**
 * A guest's ready key: asks to become ready, or no longer ready.
 */
final class StartAction implements Action {
    private final RoomScreen room;

    StartAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        RoomScreen.toggleReady(room);
    }
}
