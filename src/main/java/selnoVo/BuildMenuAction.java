/*
 * Builds a four-entry menu (remove, clear, help, view) and shows it through Game.menu. Remove,
 * clear and view act on the owning message list screen. Help needs no screen, so its action takes
 * no argument.
 */
package selnoVo;

import java.util.Vector;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.MenuItem;

final class BuildMenuAction implements Action {
	private MessageListScreen owner;

	BuildMenuAction(MessageListScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		Vector menuItems = new Vector();
		menuItems.addElement(new MenuItem(
				LocaleText.removeLabel(), new RemoveItemAction(owner)));
		menuItems.addElement(new MenuItem(
				LocaleText.clearLabel(), new ClearListAction(owner)));
		menuItems.addElement(new MenuItem(
				LocaleText.helpLabel(), new ShowHelpAction()));
		menuItems.addElement(new MenuItem(
				LocaleText.viewLabel(), new ViewSenderInfoAction(owner)));
		Game.menu.show(menuItems);
	}
}
