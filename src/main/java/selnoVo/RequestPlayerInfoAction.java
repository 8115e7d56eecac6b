package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

/**
 * Asks for info on the target's slot and shows a waiting message with its title.
 */
final class RequestPlayerInfoAction implements Action {

	private final PlayerInfo target;

	RequestPlayerInfoAction(PlayerInfo target) {
		this.target = target;
	}

	public final void run() {
		NetworkSession.getInstance().requestInfo(target.playerId);
		Game.showWaiting(LocaleText.requestingText() + " " + target.name);
	}
}
