package selnoVo;

import unnamed.Action;

/**
 * Leaves the board for its board list.
 */
final class LeaveConfirmAction implements Action {
    LeaveConfirmAction(RoomScreen room) {
    }

    public final void run() {
        // The dialog is closed before the screen changes, so it does not stay over the board list.
        Game.closeDialog();
        RoomScreen.backToLobby();
    }
}
