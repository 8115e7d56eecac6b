package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

/**
 * Asks for the target player's info and shows a waiting message with the player's name.
 */
final class RequestPlayerInfoAction implements Action {

	private final PlayerInfo target;

	RequestPlayerInfoAction(PlayerInfo target) {
		// Kept from when the menu was built, so a newer list does not change whose info is asked.
		this.target = target;
	}

	public final void run() {
		NetworkSession.getInstance().requestInfo(target.playerId);
		Game.showWaiting(LocaleText.requestingText() + " " + target.name);
	}
}
