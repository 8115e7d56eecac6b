/*
 * Asks the server for details on the sender of the message selected in the message list, and shows
 * a waiting note until the answer comes.
 */
package selnoVo;

import unnamed.Action;
import unnamed.ChatMessage;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class ViewSenderInfoAction implements Action {
	private MessageListScreen owner;
	ViewSenderInfoAction(MessageListScreen owner) {this.owner = owner;}
	public final void run() {
		// An out-of-range selection, including -1 for none, does nothing.
		if (owner.selectedIndex < 0 || owner.selectedIndex >= owner.items.size())
			return;
		ChatMessage message = (ChatMessage) owner.items.elementAt(owner.selectedIndex);
		// No lookup is made for the local player's own messages, so nothing is requested or shown.
		if (message.senderId != TerrainMidlet.localPlayer.playerId) {
			NetworkSession.getInstance().requestInfo(message.senderId);
			Game.showWaiting(LocaleText.requestingText() + "...");
		}
	}
}
