package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

final class ReportTargetAction implements Action {

    private final PlayerInfo target;

    ReportTargetAction(PlayerInfo target) {
        this.target = target;
    }

    /**
     * Reports the player to the server, then shows the connecting prompt.
     */
    public final void run() {
        NetworkSession.getInstance().reportPlayer(target.playerId);
        Game.showWaiting(LocaleText.connectText());
    }
}
