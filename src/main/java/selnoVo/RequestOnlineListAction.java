/*
 * Asks the session for list 4, PlayerListScreen's online mode.
 */
package selnoVo;

final class RequestOnlineListAction implements unnamed.Action {
	RequestOnlineListAction() {}
	public final void run() {
		unnamed.NetworkSession.getInstance().requestList(4);
	}
}
