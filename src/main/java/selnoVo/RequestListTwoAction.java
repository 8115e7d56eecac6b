package selnoVo;

final class RequestListTwoAction implements unnamed.Action {
	RequestListTwoAction() {}
	public final void perform() {
		unnamed.NetworkSession.getInstance().requestList(2);
	}
}
