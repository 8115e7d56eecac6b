package selnoVo;

final class ReplyMessageAction implements unnamed.Action {
	private ItemListScreen2 menu;
	ReplyMessageAction(ItemListScreen2 menu) {
		this.menu = menu;
	}
	public final void run() {
		unnamed.ChatMessage chatMessage = (unnamed.ChatMessage) menu.items.elementAt(menu.selectedIndex);
		String text;
		if((text = Game.inputDialog.textField.getText()).length() == 0) {
					return;
				}
		unnamed.NetworkSession.getInstance().sendMessage(chatMessage.id, text);
		chatMessage.read = true;
		Game.showMessage(unnamed.LocaleText.messageSent());
		Game.waitTicks = 100;
	}
}
