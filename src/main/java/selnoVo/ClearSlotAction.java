package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

/**
 * A ready player cannot be kicked; otherwise the player is kicked and the entry is reset to
 * empty.
 */
final class ClearSlotAction implements Action {
	private final PlayerInfo target;
	ClearSlotAction(PlayerInfo target) {
		this.target = target;
	}
	public final void run() {
		if (target.ready) {
			Game.showMessage(LocaleText.cannotRemoveMessage());
		} else {
			NetworkSession.getInstance().removePlayer(target.playerId);
			// Player id -1 marks the entry as free.
			target.playerId = -1;
			target.name = "";
			target.setScore(0);
		}
	}
}
