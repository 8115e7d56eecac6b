package selnoVo;

import unnamed.Action;

final class StartGameAction implements Action {

    private CheckPasswordAction owner;

    StartGameAction(CheckPasswordAction passwordAction) {
        owner = passwordAction;
    }

    /**
     * Runs after the wrong-password OK: it clears the password and moves focus and the right soft
     * key to the password field.
     */
    public final void run() {
        Game.clearSelection();
        owner.screen.selectedIndex = 1;
        owner.screen.passField.setText("");
        owner.screen.userField.editable = false;
        owner.screen.passField.editable = true;
        ((BaseScreen) owner.screen).rightSoftKey = owner.screen.passField.softKey;
    }
}
