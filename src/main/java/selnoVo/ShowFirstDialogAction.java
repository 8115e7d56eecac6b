package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ShowFirstDialogAction implements Action {
    
    ShowFirstDialogAction() {
    }
    
    /**
     * Starts a chain: this message leads to ShowSecondDialogAction, which leads to phase 2.
     */
    public final void run() {
        Game.showMessage(LocaleText.firstDialogText(), new ShowSecondDialogAction());
    }
}
