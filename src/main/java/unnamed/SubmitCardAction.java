package unnamed;

import selnoVo.Game;
import selnoVo.GameUtils;

import java.io.IOException;

/**
 * Sends a card's serial and code once the code is typed.
 */
final class SubmitCardAction implements Action
{
	private final String serial;
	private final String[] userAndCode;

	SubmitCardAction(String[] userAndCode, String serial)
	{
		this.userAndCode = userAndCode;
		this.serial = serial;
	}

	public final void run()
	{
		// An empty code sends nothing and sends the player back to the input form.
		if (Game.inputDialog.textField.getText().equals(""))
			Game.showMessage(LocaleText.emptyCardCodeMessage(), new ReopenInputAction());
		else
		{
			// Overwrites the caller's array element with the entered code.
			userAndCode[1] = Game.inputDialog.textField.getText();
			GameUtils.log("String card= " + serial);
			NetworkSession session = NetworkSession.getInstance();
			// Packet 77 carries serial, userAndCode[0] and userAndCode[1] in that order. A write error is only
			// printed, and the packet is still sent.
			Packet packet = new Packet(77);
			try
			{
				packet.output().writeUTF(serial);
				packet.output().writeUTF(userAndCode[0]);
				packet.output().writeUTF(userAndCode[1]);
			}
			catch (IOException e) { e.printStackTrace(); }
			session.connection.send(packet);
			// The notice is shown without waiting for a reply.
			packet.cleanup();
			Game.showNotice(LocaleText.cardSentMessage());
		}
	}
}
