package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.PlayerInfo;

/**
 * A ready entry owned by someone else blocks the action; otherwise the overlay is dismissed.
 */
final class CheckTargetAction implements Action {
	private RoomScreen screen;
	CheckTargetAction(RoomScreen screen) {this.screen = screen;}
	public final void run() {
		PlayerInfo player = (PlayerInfo) screen.players.elementAt(screen.localIndex);
		if (player.ready && player.playerId != screen.hostId) {
			Game.showMessage(LocaleText.notAllowedMessage());
		} else {
			RoomScreen.selectSlotItem();
		}
	}
}
