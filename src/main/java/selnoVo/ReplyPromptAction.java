/*
 * Opens a reply prompt naming the selected message's sender; ReplyMessageAction, built on the
 * owner screen, handles the typed text.
 */
package selnoVo;

import unnamed.Action;
import unnamed.ChatMessage;
import unnamed.LocaleText;

final class ReplyPromptAction implements Action {
	private MessageListScreen owner;
	ReplyPromptAction(MessageListScreen owner) {this.owner = owner;}
	public final void run() {
		// An out-of-range selection, as on an empty list, does nothing.
		if (owner.selectedIndex < 0 || owner.selectedIndex >= owner.items.size())
			return;
		if (Game.waitTicks > 0) {
			Game.showMessage(LocaleText.waitMessage());
			return;
		}
		ChatMessage message = (ChatMessage) owner.items.elementAt(owner.selectedIndex);
		Game.inputDialog.show(LocaleText.replyPrompt()
				+ message.senderName + ":", new ReplyMessageAction(owner), new ClearCommand(), 0);
		Game.activeDialog = Game.inputDialog;
	}
}
