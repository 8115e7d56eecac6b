package selnoVo;

final class RequestListFourAction implements unnamed.Action {
	RequestListFourAction() {}
	public final void perform() {
		unnamed.NetworkSession.getInstance().requestList(4);
	}
}
