package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class PasswordEntryAction implements Action {
    
    private final String[] nameBuffer;    
    
    private final String[] requestCodes;
    
    PasswordEntryAction(final String[] _nameBuffer, final String[] _requestCodes) {
        this.nameBuffer = _nameBuffer;
        this.requestCodes = _requestCodes;
    }
    
    /**
     * Empty input shows a message and returns without writing the shared array.
     */
    public final void run() {
        if (Game.inputDialog.textField.getText().equals("")) {
            Game.showMessage(LocaleText.emptyPasswordMessage(), new ReturnToMenuAction());
            return;
        }
        // Slot 1 holds this entry and slot 0 the earlier name; the whole array goes to
        // ConfirmPasswordAction.
        this.nameBuffer[1] = Game.inputDialog.textField.getText();
        Game.inputDialog.show(this.requestCodes[2], new ConfirmPasswordAction(this.nameBuffer), new RefreshScreenAction(), 2);
    }
}
