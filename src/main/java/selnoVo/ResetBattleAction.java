/*
 * Leaves the current match through Resources and then closes the open dialog.
 */
package selnoVo;

final class ResetBattleAction implements unnamed.Action {
	ResetBattleAction(LeaveMatchEntry menu) {
	}
	public final void run() {
		Resources.leaveMatch();
		Game.closeDialog();
	}
}
