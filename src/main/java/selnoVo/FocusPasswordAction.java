/*
 * Moves the login form's focus from the user name to the password field, gives the right soft key
 * to that field, and closes the dialog.
 */
package selnoVo;

import unnamed.Action;

final class FocusPasswordAction implements Action {

    private LoginScreen screen;

    FocusPasswordAction(LoginScreen loginscreen) {
        screen = loginscreen;
    }

    public final void run() {
        screen.selectedIndex = 1;
        screen.userField.focused = false;
        screen.passField.focused = true;
        screen.rightSoftKey = screen.passField.softKey;
        Game.closeDialog();
    }
}
