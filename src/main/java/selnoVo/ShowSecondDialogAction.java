package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ShowSecondDialogAction implements Action {
    
    ShowSecondDialogAction() {
    }
    
    public final void run() {
        // Chains to SetModeTwoAction, which sets Resources.phase to 2.
        Game.showMessage(LocaleText.secondDialogText(), new SetModeTwoAction());
    }
}
