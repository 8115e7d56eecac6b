package selnoVo;

final class ShowInputDialogAction implements unnamed.Action {
	ShowInputDialogAction() {}
	public final void perform() {
		GameEngine.currentDialog = GameEngine.inputDialog;
	}
}
