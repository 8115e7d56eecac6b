package unnamed;

import selnoVo.Game;
import selnoVo.TerrainMidlet;

/**
 * First step of the top-up card form: the card's serial, then the prompt for its code, which
 * SubmitCardAction sends with the serial and the player's name.
 */
public final class CardSerialAction implements Action
{
	public final void run()
	{
		// The text is read straight from the shared input dialog, so it must still hold the serial
		// the player just typed.
		String serial = Game.inputDialog.textField.getText();
		// An empty serial never reaches the code prompt; the player gets a message whose follow-up
		// action is a ReopenInputAction.
		if (serial.equals(""))
		{
			Game.showMessage(LocaleText.emptyInput(), new ReopenInputAction());
			return;
		}
		// The array carries the player's name and a second slot left null here; the serial is
		// passed beside it.
		Game.inputDialog.show(LocaleText.cardCodePrompt(), new SubmitCardAction(new String[] { TerrainMidlet.localPlayer.name, null }, serial),
				new CancelAction(), 3);
	}
}
