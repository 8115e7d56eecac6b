package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the music through the phone's media player. Volume 0 plays nothing; a volume set later
 * starts the track last chosen.
 */
public final class SoundPlayer {
	private static Player player;
	private static String track;

	public static void play(String resource, int volume) {
		// The old player is closed first, so every track gets a new player.
		stop();
		track = resource;
		setVolume(volume);
	}

	public static void setVolume(int volume) {
		if (volume == 0) {
			stop();
			return;
		}
		try {
			// A player is created only when none exists. Later calls only set the level.
			if (player == null && track != null) {
				player = Manager.createPlayer(SoundPlayer.class.getResourceAsStream(track), "audio/x-wav");
				player.setLoopCount(-1);
				player.realize();
				player.start();
			}
			// With no track chosen, player is null here, and the catch handles that.
			VolumeControl control = (VolumeControl) player.getControl("VolumeControl");
			if (control != null) {
				control.setLevel(volume);
			}
		} catch (Exception e) {
			// After any failure, the next nonzero volume tries again.
			player = null;
		}
	}

	public static void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
