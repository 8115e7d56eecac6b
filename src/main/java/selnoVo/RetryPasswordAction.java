/*
 * Closes the dialog and returns the owner's login screen to an emptied password field, which is
 * focused and selected and whose soft key becomes the right key.
 */
package selnoVo;

import unnamed.Action;

final class RetryPasswordAction implements Action {

    private CheckPasswordAction owner;

    RetryPasswordAction(CheckPasswordAction passwordAction) {
        owner = passwordAction;
    }

    public final void run() {
        Game.closeDialog();
        owner.screen.selectedIndex = 1;
        owner.screen.passField.setText("");
        owner.screen.userField.focused = false;
        owner.screen.passField.focused = true;
        owner.screen.rightSoftKey = owner.screen.passField.softKey;
    }
}
