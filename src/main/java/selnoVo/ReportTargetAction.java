package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

final class ReportTargetAction implements Action {

    private final PlayerInfo score;

    ReportTargetAction(PlayerInfo scoreData) {
        score = scoreData;
    }

    /**
     * Selects the score's slot on the session, then shows the connecting prompt.
     */
    public final void run() {
        NetworkSession.getInstance().reportPlayer(score.playerId);
        Game.showWaiting(LocaleText.connectText());
    }
}
