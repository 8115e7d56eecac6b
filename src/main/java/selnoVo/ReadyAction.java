package selnoVo;

import unnamed.Action;

/**
 * The host's key: starts the match.
 */
final class ReadyAction implements Action {
    private final RoomScreen room;

    ReadyAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        room.startGame();
    }
}
