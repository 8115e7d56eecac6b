package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

/**
 * Asks the host for the password that locks the board.
 */
final class LockAction implements Action {
    LockAction(RoomScreen room) {
    }

    public final void run() {
        // The password is read by SetBoardPasswordAction when OK fires.
        Game.inputDialog.show(LocaleText.passwordPrompt() + ":", new SetBoardPasswordAction(), new CancelAction(), 0);
        Game.activeDialog = Game.inputDialog;
    }
}
