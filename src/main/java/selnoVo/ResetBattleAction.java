package selnoVo;

final class ResetBattleAction implements unnamed.Action {
	ResetBattleAction(GameOverMenu menu) {
	}
	public final void perform() {
		Resources.resetBattle();
		GameEngine.closeDialogs();
	}
}
