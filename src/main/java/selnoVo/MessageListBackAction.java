package selnoVo;

import unnamed.Action;

/**
 * Goes back to the screen the message list was opened over.
 */
final class MessageListBackAction implements Action {
	private MessageListScreen owner;
	MessageListBackAction(MessageListScreen owner) {this.owner = owner;}
	public final void run() {
		// This goes to the screen given to activateNext.
		owner.returnScreen.activate();
	}
}
