package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * Takes the typed game mode; text that is not a number keeps the dialog open.
 */
final class ModeConfirmAction implements Action {
    public final void run() {
        try {
            // The text is trimmed, so spaces around the number still parse.
            int mode = Integer.parseInt(Game.inputDialog.textField.getText().trim());
            // Closed only after a parse succeeds, so bad input leaves the dialog open for another
            // try.
            Game.closeDialog();
            NetworkSession.getInstance().sendAction(mode);
        } catch (NumberFormatException e) {
        }
    }
}
