package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.MenuItem;

final class CheckPasswordAction implements Action {

    final LoginScreen screen;

    CheckPasswordAction(LoginScreen loginScreen) {
        screen = loginScreen;
    }

    /**
     * Login goes on when the retyped text matches the password field. Otherwise an OK box is
     * shown, which refocuses the password field.
     */
    public final void run() {
        if (Game.inputDialog.textField.getText().equals(Game.loginScreen.passField.getText())) {
            screen.requestRegistration();
        } else {
            Game.messageBox.show(LocaleText.wrongPasswordText(), null, new MenuItem("OK", new RetryPasswordAction(this)), null);
            Game.activeDialog = Game.messageBox;
        }
    }
}
