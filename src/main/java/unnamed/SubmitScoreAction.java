package unnamed;

import selnoVo.Game;
import selnoVo.GameUtils;

import java.io.IOException;

final class SubmitScoreAction implements Action
{
	private final String card;
	private final String[] names;

	SubmitScoreAction(String[] names, String card)
	{
		this.names = names;
		this.card = card;
	}

	public final void run()
	{
		// An empty name sends nothing and sends the player back to the name form.
		if (Game.inputDialog.textField.getText().equals(""))
			Game.showMessage(LocaleText.nameRequiredMessage(), new SelectProfileAction());
		else
		{
			// Overwrites the caller's array element with the entered name.
			names[1] = Game.inputDialog.textField.getText();
			GameUtils.log("String card= " + card);
			NetworkSession session = NetworkSession.getInstance();
			// Packet 77 carries card, names[0] and names[1] in that order. A write error is only
			// printed, and the packet is still sent.
			Packet packet = new Packet(77);
			try
			{
				packet.output().writeUTF(card);
				packet.output().writeUTF(names[0]);
				packet.output().writeUTF(names[1]);
			}
			catch (IOException e) { e.printStackTrace(); }
			session.connection.send(packet);
			packet.cleanup();
			Game.showNotice(LocaleText.scoreSavedMessage());
		}
	}
}
