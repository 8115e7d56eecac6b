package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.PlayerInfo;

/**
 * The centre key over the item slots: a guest who is ready may not change items; otherwise it
 * picks or places an item (RoomScreen.selectSlotItem).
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
