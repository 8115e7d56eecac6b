package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * The host moves to a seat on the other side.
 */
final class ChangeTeamAction implements Action {
    /**
     * The room is not kept, because the request takes no arguments.
     */
    ChangeTeamAction(RoomScreen room) {
    }

    public final void run() {
        NetworkSession.getInstance().changeTeam();
    }
}
