package selnoVo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Assert;

import stub.Server;

/**
 * Test helper: the stand-in on a free loopback port and the MIDlet in headless MicroEmulator,
 * started once per JVM, and the keys of the phone.
 */
final class Phone {
    /**
     * Negative codes handed straight to Game.keyPressed. Typed text uses the characters' own
     * codes, which are positive.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static Server server;
    /** The port the jad names, if not the stand-in's own. */
    static int jadPort;
    static Game game;
    private static Image canvas;

    /**
     * Synchronized and guarded by game, so all test classes in a JVM share one server and one
     * MIDlet. Later calls return at once.
     */
    static synchronized void start() throws Exception {
        if (game != null) {
            return;
        }
        server = Server.start(0);
        File jad = File.createTempFile("client", ".jad");
        jad.deleteOnExit();
        FileWriter out = new FileWriter(jad);
        // The port written here is the one the MIDlet dials. Peers always use server.port().
        out.write("MIDlet-Name: Terrain\nMIDlet-Vendor: selnoVo\nMIDlet-Version: 1.6.5\n"
                + "MIDlet-1: Terrain,,selnoVo.TerrainMidlet\nTerrainMidlet-Host: 127.0.0.1\n"
                + "TerrainMidlet-Port: " + (jadPort != 0 ? jadPort : server.port()) + "\nTerrainMidlet-Hotline: 19001234\n");
        out.close();
        // Records are kept in memory, so nothing carries over between runs. The 240x320 screen
        // matches the image paint() draws on. The system class loader makes the MIDlet's statics
        // the same ones the tests read.
        final String[] args = { "--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320",
                "selnoVo.TerrainMidlet", "--propertiesjad", jad.getPath() };
        // On its own thread, so start() can go on to poll for the MIDlet.
        new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(args);
            }
        }).start();
        waitFor("the login screen", new Check() {
            public boolean ok() {
                return TerrainMidlet.instance != null
                        && Display.getDisplay(TerrainMidlet.instance).getCurrent() instanceof Game;
            }
        });
        // Every helper that presses keys goes through this Game.
        game = (Game) Display.getDisplay(TerrainMidlet.instance).getCurrent();
    }

    /** Ends the MIDlet and starts it again, as a new start of the phone's app would. */
    static void restart() throws Exception {
        // The same MIDlet instance is ended and started again. The current Game is then read
        // afresh from its display.
        TerrainMidlet.instance.destroyApp(true);
        TerrainMidlet.instance.startApp();
        game = (Game) Display.getDisplay(TerrainMidlet.instance).getCurrent();
    }

    /** The text of the newest notice over the screen. */
    static String notice() {
        // Newest overlays are last, so the search runs from the end.
        for (int i = Game.overlays.size() - 1; i >= 0; i--) {
            if (Game.overlays.elementAt(i) instanceof unnamed.Tooltip) {
                return ((unnamed.Tooltip) Game.overlays.elementAt(i)).text;
            }
        }
        return null;
    }

    interface Check {
        boolean ok();
    }

    /** Waits up to ten seconds for the check, painting the game as it goes. */
    static void waitFor(String what, Check check) throws InterruptedException {
        // 400 checks 25 ms apart make the ten seconds.
        for (int i = 0; i < 400; i++) {
            if (check.ok()) {
                return;
            }
            Thread.sleep(25);
        }
        Assert.fail("waited in vain for " + what);
    }

    /** Lets n frames pass. */
    static void frames(int n) throws InterruptedException {
        // The target is fixed before waiting, so at least n frames pass from this call, whatever
        // happened earlier.
        final int end = Game.frameCount + n;
        waitFor(n + " frames", new Check() {
            public boolean ok() {
                return Game.frameCount >= end;
            }
        });
    }

    static void press(int keyCode) throws InterruptedException {
        game.keyPressed(keyCode);
        game.keyReleased(keyCode);
        // Two frames let the game handle the key before the next step reads its state.
        frames(2);
    }

    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            // Only key presses, each character by its code; text fields take them without
            // releases.
            game.keyPressed(text.charAt(i));
        }
        frames(1);
    }

    /** Draws the current frame off screen, as the phone would, so drawing faults fail the test. */
    static void paint() {
        // Made once and reused for every paint.
        if (canvas == null) {
            canvas = Image.createImage(240, 320);
        }
        game.paint(canvas.getGraphics());
    }

    /** From the first start to the login form: sound on, intro skipped. */
    static void toLoginForm() throws Exception {
        start();
        press(LEFT_SOFT);
        press(RIGHT_SOFT);
        waitFor("the login form", new Check() {
            public boolean ok() {
                // The right soft key being set marks the form as ready for input.
                return Game.loginScreen.rightSoftKey != null;
            }
        });
    }

    static void logIn(String name, String password) throws Exception {
        Game.loginScreen.userField.setText(name);
        Game.loginScreen.passField.setText(password);
        press(FIRE);
    }

    /** Picks the entry of the open menu that has this label. */
    static void choose(String label) throws InterruptedException {
        // Assumes the menu's selection starts on the first entry. A label that is not there runs
        // off the end of items and throws.
        Assert.assertTrue(Game.menu.isOpen);
        int i = 0;
        while (!((unnamed.MenuItem) Game.menu.items.elementAt(i)).label.equals(label)) {
            i++;
        }
        for (; i > 0; i--) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** Waits for the screen to be current with no dialog over it. */
    static void waitForScreen(final BaseScreen screen) throws InterruptedException {
        // String.valueOf, so a screen still null gives a readable failure instead of a
        // NullPointerException.
        waitFor(String.valueOf(screen), new Check() {
            public boolean ok() {
                return Game.currentScreen == screen && Game.activeDialog == null;
            }
        });
    }

    static void waitForDialog(final String text) throws InterruptedException {
        waitFor("a dialog saying " + text, new Check() {
            public boolean ok() {
                return Game.activeDialog != null && Game.activeDialog.text.equals(text);
            }
        });
    }

    /** From the room list: down to a room, its first board, and into the waiting room. */
    static void enterBoard(int downs) throws Exception {
        waitForScreen(Game.roomList);
        for (int i = 0; i < downs; i++) {
            press(DOWN);
        }
        press(FIRE);
        // Always takes the first board of the room.
        waitForScreen(Game.boardList);
        press(FIRE);
        waitForScreen(Game.roomScreen);
    }
}
