/*
 * Pairs a menu label with the Action run when it is chosen; used for Game.menu entries and message
 * box buttons.
 */
package unnamed;

public final class MenuItem {
	public String label;
	public Action action;
	public MenuItem(String label, Action action) {
		this.label = label;
		this.action = action;
	}
}
