package selnoVo;

import unnamed.Action;

/**
 * The host's key: starts the match.
 */
final class StartGameAction implements Action {
    private final RoomScreen room;

    StartGameAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        room.startGame();
    }
}
