/*
 * Closes the open dialog, then passes the stored URL to the platform's request call and ignores
 * its result; a connection error is only printed.
 */
package unnamed;

import selnoVo.Game;
import selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

final class OpenUrlNoExitAction implements Action
{
	private final String url;

	OpenUrlNoExitAction(String url)
	{
		this.url = url;
	}

	public final void run()
	{
		Game.closeDialog();
		try
		{
			TerrainMidlet.instance.platformRequest(url);
		}
		catch (ConnectionNotFoundException e) { e.printStackTrace(); }
	}
}
