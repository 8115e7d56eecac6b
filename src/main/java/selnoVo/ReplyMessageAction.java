/*
 * Sends a reply to the sender of the message selected in a MessageListScreen, using the input
 * dialog's text.
 */
package selnoVo;

final class ReplyMessageAction implements unnamed.Action {
	private MessageListScreen screen;
	ReplyMessageAction(MessageListScreen screen) {
		this.screen = screen;
	}
	public final void run() {
		// The cast assumes the screen's items hold ChatMessage objects and that selectedIndex
		// points at one.
		unnamed.ChatMessage chatMessage = (unnamed.ChatMessage) screen.items.elementAt(screen.selectedIndex);
		String text = Game.inputDialog.textField.getText();
		// Empty text returns quietly, so nothing is sent and the message stays unread.
		if(text.length() == 0) {
					return;
				}
		unnamed.NetworkSession.getInstance().sendMessage(chatMessage.senderId, text);
		// The message counts as read only once the reply has gone out.
		chatMessage.read = true;
		Game.showMessage(unnamed.LocaleText.messageSent());
		Game.waitTicks = 100;
	}
}
