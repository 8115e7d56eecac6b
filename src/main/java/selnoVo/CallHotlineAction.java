/*
 * When offline, opens the shared input dialog for a code and passes its text to the login screen
 * through SubmitInputAction; otherwise shows the midlet's hotline number on that screen.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class CallHotlineAction implements Action {
    
    final LoginMenuAction parent;
    
    CallHotlineAction(final LoginMenuAction menuAction) {
        this.parent = menuAction;
    }
    
    public final void run() {
        if (Game.gameState == Game.offlineState) {
            Game.inputDialog.show(LocaleText.enterCodePrompt(), new SubmitInputAction(this), new CancelAction(), 3);
            Game.activeDialog = Game.inputDialog;
            return;
        }
        this.parent.loginScreen.showPrompt(TerrainMidlet.instance.hotlineNumber);
    }
}
