package selnoVo;

import unnamed.Action;
import unnamed.ChatMessage;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class ShowItemAction implements Action {
	private ItemListScreen2 owner;
	ShowItemAction(ItemListScreen2 owner) {this.owner = owner;}
	/**
	 * Ignores an invalid selection and your own messages; otherwise requests info on the sender.
	 */
	public final void run() {
		ItemListScreen2 screen = this.owner;
		if (screen.selectedIndex < 0 || screen.selectedIndex >= screen.items.size())
			return;
		ChatMessage message = (ChatMessage) screen.items.elementAt(screen.selectedIndex);
		if (message.id != TerrainMidlet.localPlayer.slot) {
			NetworkSession.getInstance().requestInfo(message.id);
			Game.showWaiting(LocaleText.requestingText() + "...");
		}
	}
}
