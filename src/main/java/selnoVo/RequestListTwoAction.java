package selnoVo;

final class RequestListTwoAction implements unnamed.Action {
	RequestListTwoAction() {}
	public final void run() {
		unnamed.NetworkSession.getInstance().requestList(2);
	}
}
