package selnoVo;

final class ReplyMessageAction implements unnamed.Action {
	private ItemListScreen2 menu;
	ReplyMessageAction(ItemListScreen2 menu) {
		this.menu = menu;
	}
	public final void perform() {
		unnamed.ChatMessage chatMessage = (unnamed.ChatMessage) menu.items.elementAt(menu.selectedIndex);
		String text;
		if((text = GameEngine.inputDialog.textField.getText()).length() == 0) {
					return;
				}
		unnamed.NetworkSession.getInstance().sendMessage(chatMessage.id, text);
		chatMessage.read = true;
		GameEngine.showMessage(unnamed.LocaleText.messageSent());
		GameEngine.messageTimer = 100;
	}
}
