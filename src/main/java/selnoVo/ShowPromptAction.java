package selnoVo;

final class ShowPromptAction implements unnamed.Action {
	ShowPromptAction() {}
	public final void perform() {
		GameEngine.showMessageWithAction(unnamed.LocaleText.promptText(), new PromptConfirmAction());
	}
}
