package selnoVo;

import unnamed.Action;

/**
 * Lists the other players to ask about one.
 */
final class InfoAction implements Action {
    private final RoomScreen room;

    InfoAction(RoomScreen room) {
        this.room = room;
    }

    /**
     * This only opens the player list of the room it was built for.
     */
    public final void run() {
        room.showPlayerDetailList();
    }
}
