package selnoVo;

import unnamed.Action;

/**
 * Lists the other players to report one.
 */
final class ReportAction implements Action {
    private final RoomScreen room;

    ReportAction(RoomScreen room) {
        this.room = room;
    }

    public final void run() {
        room.showSelectPlayerList();
    }
}
