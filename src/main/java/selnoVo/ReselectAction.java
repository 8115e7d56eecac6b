package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.ScoreData;

/**
 * Asks for info on the target's slot and shows a waiting message with its title.
 */
final class ReselectAction implements Action {

	private final ScoreData target;

	ReselectAction(ScoreData target) {
		this.target = target;
	}

	public final void run() {
		NetworkSession.getInstance().requestInfo(target.slot);
		Game.showWaiting(LocaleText.requestingText() + " " + target.title);
	}
}
