package unnamed;

import selnoVo.Game;
import selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Closes the dialog, opens url, then ends the MIDlet. If the request throws, the MIDlet keeps
 * running.
 */
final class OpenUrlExitAction implements Action
{
	private final String url;

	OpenUrlExitAction(String url)
	{
		this.url = url;
	}

	public final void run()
	{
		try
		{
			Game.closeDialog();
			TerrainMidlet.instance.platformRequest(url);
			TerrainMidlet.instance.notifyDestroyed();
		}
		catch (ConnectionNotFoundException e) { e.printStackTrace(); }
	}
}
