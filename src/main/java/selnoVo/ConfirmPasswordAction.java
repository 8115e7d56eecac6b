package selnoVo;

final class ConfirmPasswordAction implements unnamed.Action {
	private final String[] inputValues;
	ConfirmPasswordAction(String[] values) {
		this.inputValues = values;
	}
	public final void perform() {
		if(GameEngine.inputDialog.textField.getText().equals("")) {
			GameEngine.showMessageWithAction(unnamed.LocaleText.emptyInput(), new SetCurrentCommand());
			return;
		}
		inputValues[2] = GameEngine.inputDialog.textField.getText();
		if(inputValues[2].equals(inputValues[1])) {
			unnamed.NetworkSession.getInstance().changePassword(inputValues[0], inputValues[1]);
			GameEngine.closeDialogs();
			GameEngine.showMessage(unnamed.LocaleText.success());
			return;
		}
		GameEngine.showMessage(unnamed.LocaleText.mismatch());
	}
}
