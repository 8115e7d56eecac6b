package selnoVo;

import unnamed.Action;

final class ReturnToMenuAction implements Action {

    public final void perform() {
        // Only reactivates the input dialog; it does not call show again.
        Game.activeScreen = Game.inputDialog;
    }
}
