/*
 * Asks the session for list 2, PlayerListScreen's friends mode.
 */
package selnoVo;

final class RequestFriendListAction implements unnamed.Action {
	RequestFriendListAction() {}
	public final void run() {
		unnamed.NetworkSession.getInstance().requestList(2);
	}
}
