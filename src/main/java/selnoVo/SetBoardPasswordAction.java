/*
 * Sends the input dialog's text as the board password, then shows a sent message.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class SetBoardPasswordAction implements Action {
	public final void run() {
		NetworkSession.getInstance().setBoardPassword(
				Game.inputDialog.textField.getText());
		Game.showMessage(LocaleText.textSentMessage());
	}
}
