/*
 * Makes the shared input dialog the active dialog without changing its contents.
 */
package selnoVo;

final class ShowInputDialogAction implements unnamed.Action {
	ShowInputDialogAction() {}
	public final void run() {
		Game.activeDialog = Game.inputDialog;
	}
}
