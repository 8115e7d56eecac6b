/*
 * Handles confirmation of a password change: it compares the confirmation input with the new value
 * and sends the request to the server only when the two match.
 */
package selnoVo;

/**
 * The values array must have at least three slots; slot 0 and slot 1 go to changePassword and slot
 * 2 receives the confirmation text.
 */
final class ConfirmPasswordAction implements unnamed.Action {
	private final String[] inputValues;
	ConfirmPasswordAction(String[] values) {
		this.inputValues = values;
	}
	public final void run() {
		// On empty input the array is left unchanged and the message continues with
		// SetCurrentCommand.
		if(Game.inputDialog.textField.getText().equals("")) {
			Game.showMessage(unnamed.LocaleText.emptyInput(), new SetCurrentCommand());
			return;
		}
		inputValues[2] = Game.inputDialog.textField.getText();
		if(inputValues[2].equals(inputValues[1])) {
			unnamed.NetworkSession.getInstance().changePassword(inputValues[0], inputValues[1]);
			Game.closeDialog();
			Game.showMessage(unnamed.LocaleText.success());
			return;
		}
		// On a mismatch the dialog stays open, because closeDialog is called only on the success
		// path.
		Game.showMessage(unnamed.LocaleText.mismatch());
	}
}
