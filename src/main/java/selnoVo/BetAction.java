package selnoVo;

import unnamed.Action;

/**
 * The host's room-menu entry that asks for the bet.
 */
final class BetAction implements Action {
    private final RoomScreen room;

    BetAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        // The room is passed in because showBetSelect is static.
        RoomScreen.showBetSelect(room);
    }
}
