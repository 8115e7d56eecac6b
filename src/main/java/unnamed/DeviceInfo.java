package unnamed;

import selnoVo.BaseScreen;

/**
 * What the client tells the server about the phone it runs on.
 */
public final class DeviceInfo {
	public static String data;

	public DeviceInfo() {
		// Building an instance sets the shared static. An undefined platform property gives null,
		// which concatenates as "null". A 240 by 320 screen gives "platform;240x320".
		data = System.getProperty("microedition.platform") + ";" + BaseScreen.screenWidth + "x" + BaseScreen.screenHeight;
	}
}
