/*
 * Shows the prompt text as a message whose continuation is a NoOpAction.
 */
package selnoVo;

final class ShowPromptAction implements unnamed.Action {
	ShowPromptAction() {}
	public final void run() {
		Game.showMessage(unnamed.LocaleText.promptText(), new NoOpAction());
	}
}
