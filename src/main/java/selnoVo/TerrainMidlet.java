package selnoVo;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Action;
import unnamed.NetworkConnection;
import unnamed.PacketDispatcher;
import unnamed.RoomController;
import unnamed.PlayerInfo;
import unnamed.SoundPlayer;

/**
 * The MIDlet the phone starts. The server's address and the hotline come from the application
 * properties TerrainMidlet-Host, TerrainMidlet-Port and TerrainMidlet-Hotline; an address the
 * server lookup saved replaces the first two.
 */
public final class TerrainMidlet extends MIDlet {
    public static TerrainMidlet instance;
    public static String host;
    public static int port;
    public static int providerId;
    public static PlayerInfo localPlayer;
    public String hotlineNumber;
    private static String music;
    private static int volume;
    private Game game;

    protected final void startApp() {
        if (game != null) {
            return;
        }
        instance = this;
        host = getAppProperty("TerrainMidlet-Host");
        String portText = getAppProperty("TerrainMidlet-Port");
        // An address that an earlier lookup saved (host:port) comes before the jad's; a saved reply
        // with no port is passed over.
        String saved = RoomController.readServerIp();
        if (saved != null && saved.indexOf(':') != -1) {
            host = saved.substring(0, saved.indexOf(':'));
            portText = saved.substring(saved.indexOf(':') + 1);
        }
        if (portText != null) {
            port = Integer.parseInt(portText.trim());
        }
        hotlineNumber = getAppProperty("TerrainMidlet-Hotline");
        NetworkConnection.getInstance().listener = PacketDispatcher.getInstance();
        PacketDispatcher.getInstance().setController(RoomController.getInstance());
        game = new Game();
        Display.getDisplay(this).setCurrent(game);
        new Thread(game).start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        game.stop();
        game = null;
        SoundPlayer.stop();
        NetworkConnection.getInstance().close();
    }

    public static void selectMusic(int track) {
        music = "/music" + track + ".wav";
    }

    /** Plays the selected music in a loop at the volume last set. */
    public static void startSound() {
        SoundPlayer.play(music, volume);
    }

    public static void setVolume(int level) {
        volume = level;
    }

    /** Sends the SMS on its own thread; ok or fail runs there when it is done. */
    public static void sendSms(String text, String address, Action ok, Action fail) {
        new Thread(new SmsSendTask(address, text, ok, fail)).start();
    }
}
