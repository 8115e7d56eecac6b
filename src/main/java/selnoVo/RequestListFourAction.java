package selnoVo;

final class RequestListFourAction implements unnamed.Action {
	RequestListFourAction() {}
	public final void run() {
		unnamed.NetworkSession.getInstance().requestList(4);
	}
}
