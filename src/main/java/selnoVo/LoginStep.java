package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

/**
 * Name step of a two-prompt chain: the first array is shared with PasswordEntryAction, which fills
 * slot 1 after this fills slot 0.
 */
final class LoginStep implements Action {
    
    private final String[] requestCodes;

    private final String[] loginCodes;    
    
    LoginStep(final String[] _enterCodes, final String[] _requestCodes) {
        this.requestCodes = _enterCodes;
        this.loginCodes = _requestCodes;
    }
    
    public final void run() {
        // Empty input shows a message and returns before the array is touched.
        if (Game.inputDialog.textField.getText().equals("")) {
            Game.showMessage(LocaleText.emptyNameMessage(), new ReturnToMenuAction());
            return;
        }        
        this.requestCodes[0] = Game.inputDialog.textField.getText();
        Game.inputDialog.show(
            this.loginCodes[1],
            new PasswordEntryAction(this.requestCodes, this.loginCodes),
            new ConfirmBackAction(),
            2
        );
        Game.activeDialog = Game.inputDialog;
    }
}
