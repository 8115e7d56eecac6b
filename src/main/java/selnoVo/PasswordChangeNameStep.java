/*
 * Stores the typed name as the first entry, then reopens the input dialog with the second prompt,
 * handing the same arrays on to PasswordEntryAction.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class PasswordChangeNameStep implements Action {
    
    private final String[] entries;

    private final String[] prompts;    
    
    PasswordChangeNameStep(final String[] entries, final String[] prompts) {
        this.entries = entries;
        this.prompts = prompts;
    }
    
    public final void run() {
        // An empty name is refused, and the message's action makes the input dialog active again.
        if (Game.inputDialog.textField.getText().equals("")) {
            Game.showMessage(LocaleText.emptyNameMessage(), new ReturnToInputAction());
            return;
        }        
        this.entries[0] = Game.inputDialog.textField.getText();
        Game.inputDialog.show(
            this.prompts[1],
            new PasswordEntryAction(this.entries, this.prompts),
            new ConfirmBackAction(),
            2
        );
        Game.activeDialog = Game.inputDialog;
    }
}
