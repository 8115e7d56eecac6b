package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;

/**
 * No waiting box is shown; the main screen opens at once.
 */
final class EndTutorialAction implements Action {
    
    EndTutorialAction() {
    }
    
    public final void run() {
        // The tutorial phase and mode are cleared before the session call, then the main screen
        // returns.
        Resources.phase = 0;
        Resources.tutorialMode = false;
        NetworkSession.getInstance().sendTutorialStep((byte)1);
        Game.mainScreen.activate();
    }
}
