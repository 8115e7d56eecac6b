package unnamed;

import selnoVo.TerrainMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/**
 * Opens url then ends the MIDlet. No screen is popped, and a failure is silently ignored.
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
			((MIDlet)TerrainMidlet.instance).platformRequest(url);
			((MIDlet)TerrainMidlet.instance).notifyDestroyed();
		}
		catch (ConnectionNotFoundException e) {}
	}
}
