/*
 * Handles a URL link in one of three ways chosen by the action code: 0 asks the user through the
 * message box, 1 opens the URL and ends the MIDlet, and 2 opens it and closes the dialog. Other
 * codes do nothing.
 */
package unnamed;

import selnoVo.Game;
import selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class LinkAction implements Action
{
	private final byte action;
	private final String url;

	LinkAction(byte action, String url)
	{
		this.action = action;
		this.url = url;
	}

	public final void run()
	{
		// Built before the branch, but only the code-0 prompt uses it.
		OpenUrlExitAction openExit = new OpenUrlExitAction(url);
		if (action == 0)
		{
			if (Game.isTrial)
			{
				Game.messageBox.show(LocaleText.promptTitle(), null, new MenuItem(LocaleText.openLabel(), openExit),
						new MenuItem(LocaleText.openQuietLabel(), new OpenUrlNoExitAction(url)));
			}
			else
			{
				Game.messageBox.show(LocaleText.promptTitle(), new MenuItem(LocaleText.openLabel(), openExit), new MenuItem("", openExit),
						new MenuItem(LocaleText.openQuietLabel(), new OpenUrlNoExitAction(url)));
			}
		}
		else if (action == 1)
		{
			try
			{
				TerrainMidlet.instance.platformRequest(url);
				TerrainMidlet.instance.notifyDestroyed();
			}
			catch (ConnectionNotFoundException e) { e.printStackTrace(); }
		}
		else if (action == 2)
		{
			try
			{
				TerrainMidlet.instance.platformRequest(url);
			}
			catch (ConnectionNotFoundException e) { e.printStackTrace(); }
			// Runs even when the platform request throws, so the dialog closes either way.
			Game.closeDialog();
		}
	}
}
