package unnamed;

import selnoVo.TerrainMidlet;

/**
 * An SMS the server offers to send: its text and number. Running it tries to send it.
 */
public final class DataMessage implements Action {
	private final String data;
	private final String to;

	public DataMessage(String data, String to) {
		this.data = data;
		this.to = to;
	}

	public final void run() {
		TerrainMidlet.sendSms(data, "sms://" + to, new SmsSentNoticeAction(), new SmsFailedNoticeAction());
	}
}
