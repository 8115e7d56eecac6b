package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

final class ReportTargetAction implements Action {

    private final PlayerInfo target;

    ReportTargetAction(PlayerInfo scoreData) {
        target = scoreData;
    }

    /**
     * Selects the score's slot on the session, then shows the connecting prompt.
     */
    public final void run() {
        NetworkSession.getInstance().reportPlayer(target.playerId);
        Game.showWaiting(LocaleText.connectText());
    }
}
