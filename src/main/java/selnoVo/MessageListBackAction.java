package selnoVo;

import unnamed.Action;

/**
 * Re-activates the owner's current screen.
 */
final class MessageListBackAction implements Action {
	private MessageListScreen owner;
	MessageListBackAction(MessageListScreen owner) {this.owner = owner;}
	public final void run() {
		owner.returnScreen.activate();
	}
}
