package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the music through the phone's media player. Volume 0 plays nothing.
 */
public final class SoundPlayer {
	private static Player player;

	public static void play(String resource, int volume) {
		stop();
		if (volume == 0) {
			return;
		}
		try {
			player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(resource), "audio/x-wav");
			player.setLoopCount(-1);
			player.realize();
			setVolume(volume);
			player.start();
		} catch (Exception e) {
			player = null;
		}
	}

	public static void setVolume(int volume) {
		if (player != null) {
			VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(volume);
			}
		}
	}

	public static void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
