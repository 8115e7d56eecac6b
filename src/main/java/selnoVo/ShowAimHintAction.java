package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ShowAimHintAction implements Action {
    
    ShowAimHintAction() {
    }
    
    /**
     * Starts a chain: this message leads to ShowFireHintAction, which leads to phase 2.
     */
    public final void run() {
        Game.showMessage(LocaleText.firstDialogText(), new ShowFireHintAction());
    }
}
