package unnamed;

import selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Opens url then ends the MIDlet. The dialog is not closed, and a failure is silently ignored.
 */
final class OpenUrlQuietAction implements Action
{
	private final String url;

	OpenUrlQuietAction(String url)
	{
		this.url = url;
	}

	public final void run()
	{
		try
		{
			TerrainMidlet.instance.platformRequest(url);
			TerrainMidlet.instance.notifyDestroyed();
		}
		catch (ConnectionNotFoundException e) {}
	}
}
