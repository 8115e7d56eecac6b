package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

/**
 * Asks for the name of the player to invite; its OK asks for the players who can be invited, and
 * RoomController.processInvites invites the one of that name.
 */
final class InviteAction implements Action {
    /**
     * The room is accepted but not stored. run uses only the shared input dialog.
     */
    InviteAction(RoomScreen room) {
    }

    public final void run() {
        Game.inputDialog.show(LocaleText.usernameLabel() + ":", new InviteListAction(), new CancelAction(), 0);
        Game.activeDialog = Game.inputDialog;
    }
}
