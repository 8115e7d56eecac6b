/*
 * Handles the second password-entry step on the shared input dialog: empty text shows a message,
 * otherwise the text is saved and the confirmation prompt follows.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class PasswordEntryAction implements Action {
    
    private final String[] inputValues;    
    
    private final String[] prompts;
    
    PasswordEntryAction(final String[] inputValues, final String[] prompts) {
        this.inputValues = inputValues;
        this.prompts = prompts;
    }
    
    public final void run() {
        // On empty input, inputValues stays unchanged and the user returns to input.
        if (Game.inputDialog.textField.getText().equals("")) {
            Game.showMessage(LocaleText.emptyPasswordMessage(), new ReturnToInputAction());
            return;
        }
        // Slot 1 holds this entry and slot 0 the earlier name; the whole array goes to
        // ConfirmPasswordAction.
        this.inputValues[1] = Game.inputDialog.textField.getText();
        // prompts needs at least three entries, since index 2 is the confirmation prompt.
        Game.inputDialog.show(this.prompts[2], new ConfirmPasswordAction(this.inputValues), new CancelPasswordConfirmAction(), 2);
    }
}
