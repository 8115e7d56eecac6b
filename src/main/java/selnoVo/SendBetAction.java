/*
 * Sends the whole number typed in the input dialog as the amount, unless it is more than the local
 * player's money, in which case the limit is shown.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

final class SendBetAction implements Action {
	private RoomScreen screen;
	SendBetAction(RoomScreen screen) {
		this.screen = screen;
	}
	public final void run() {
		try {
			int amount = Integer.parseInt(Game.inputDialog.textField
					.getText());
			// A negative amount returns before closeDialog, as text that is not a number does, so
			// the dialog stays open.
			if (amount < 0)
				return;
			Game.closeDialog();
			if (amount > TerrainMidlet.localPlayer.money) {
				Game.showMessage(LocaleText.limitMessage()
						+ TerrainMidlet.localPlayer.money);
			} else {
				NetworkSession.getInstance().sendAmount(amount);
				// After sending, every player is marked not ready.
				for (int i = 0; i < screen.players.size(); i++) {
					((PlayerInfo) screen.players.elementAt(
							i)).ready = false;
				}
			}
		} catch (Exception e) {
			// input that is not a number is ignored
		}
	}
}
