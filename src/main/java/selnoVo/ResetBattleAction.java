package selnoVo;

final class ResetBattleAction implements unnamed.Action {
	ResetBattleAction(GameOverMenu menu) {
	}
	public final void run() {
		Resources.resetBattle();
		Game.closeDialog();
	}
}
