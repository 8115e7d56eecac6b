package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ShowFireHintAction implements Action {
    
    ShowFireHintAction() {
    }
    
    public final void run() {
        // Chains to TutorialFireStepAction, which sets Resources.phase to 2.
        Game.showMessage(LocaleText.secondDialogText(), new TutorialFireStepAction());
    }
}
