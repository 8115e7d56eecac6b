package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.DataMessage;
import unnamed.InviteCallback;
import unnamed.InviteInfo;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.MessageIndicator;
import unnamed.OverlayLayer;

/**
 * The one canvas of the game. It holds the screens, the dialogs and the key flags, and runs the
 * frame loop: keys go to the open dialog, else to the open menu, else to the current screen; then
 * the screen's per-frame step runs and everything is painted, dialogs and overlays on top.
 */
public final class Game extends Canvas implements Runnable {

    /**
     * Must be set before the first step or paint; the constructor ends with loginScreen.activate.
     */
    public static BaseScreen currentScreen;
    public static LoginScreen loginScreen;
    public static MainScreen mainScreen;
    public static RoomScreen roomScreen;
    public static Resources battleScreen;
    public static RoomListScreen roomList;
    public static BoardListScreen boardList;
    public static SlotSelectScreen slotScreen;
    public static MapSelectScreen mapScreen;
    public static MessageListScreen messageList;
    public static PlayerListScreen playerList;
    public static TextScreen rankingScreen;
    public static TextScreen logScreen;
    public static TextScreen luckyScreen;
    public static ShopScreen shopScreen;

    public static Dialog activeDialog;
    public static Dialog messageBox;
    public static Dialog inputDialog;
    public static PopupMenu menu;
    public static Vector overlays = new Vector();
    public static MessageIndicator messageIndicator;

    public static int centerX;
    public static int centerY;
    public static int frameCount;
    /**
     * keyStates marks presses since they were last consumed, and keyHeld marks keys still down.
     * The indexes come from keyIndex: 2 up, 8 down, 4 left, 6 right, 5 fire, and 12 and 13 for the
     * soft keys.
     */
    public static boolean[] keyStates = new boolean[20];
    public static boolean[] keyHeld = new boolean[20];
    // Frames left before another private message may be sent.
    public static int waitTicks;

    public static byte tileVersion;
    public static byte iconVersion;
    public static byte valuesVersion;
    public static byte playerVersion;

    public static final int offlineState = 0;
    /**
     * openMainMenu moves it to offlineState + 1.
     */
    public static int gameState = offlineState;
    public static boolean isTrial;
    public static Vector chatLines = new Vector();
    public static int chatOffset;
    public static TimerState clock = new TimerState();
    public static boolean loadDone;

    private boolean running = true;

    public Game() {
        // Full-screen mode is set before the size is read, so the sizes are the full-screen ones.
        setFullScreenMode(true);
        BaseScreen.screenWidth = getWidth();
        BaseScreen.screenHeight = getHeight();
        centerX = BaseScreen.screenWidth / 2;
        centerY = BaseScreen.screenHeight / 2;
        GameUtils.buildTangentTable();
        activeDialog = null;
        overlays.removeAllElements();
        messageBox = new Dialog();
        inputDialog = new Dialog();
        menu = new PopupMenu();
        messageIndicator = new MessageIndicator();
        loadPacks();
        loginScreen = new LoginScreen();
        mainScreen = new MainScreen();
        roomScreen = new RoomScreen();
        battleScreen = new Resources();
        boardList = new BoardListScreen();
        messageList = new MessageListScreen();
        playerList = new PlayerListScreen();
        rankingScreen = new TextScreen();
        logScreen = new TextScreen();
        luckyScreen = new TextScreen();
        shopScreen = new ShopScreen();
        // The login screen is activated last, after every screen exists.
        loginScreen.activate();
    }

    /**
     * Reads back the data packs stored by saveValue, so that a pack whose version has not changed
     * is not downloaded again. A missing version reads as -1.
     */
    private static void loadPacks() {
        valuesVersion = (byte) GameUtils.readFirstByte("valuesversion");
        byte[] data = GameUtils.readRecord("valuesdata");
        if (data != null) {
            loadValues(data);
        }
        tileVersion = (byte) GameUtils.readFirstByte("tileversion");
        TileData.tileData = GameUtils.readRecord("tiledata");
        iconVersion = (byte) GameUtils.readFirstByte("iconversion");
        RoomScreen.imageData = GameUtils.readRecord("icondata");
        // The icons need MapData.names, which loadValues fills, so the values pack must be read
        // first.
        if (RoomScreen.imageData != null && MapData.names != null) {
            RoomScreen.loadResources();
        }
        // Record names must match the ones passed to saveValue exactly, including case.
        playerVersion = (byte) GameUtils.readFirstByte("playerVersion");
        CharacterSprite.playerData = GameUtils.readRecord("playerdata");
        if (CharacterSprite.playerData != null) {
            CharacterSprite.load();
        }
    }

    public static void saveValue(String name, byte version) {
        GameUtils.saveByteRecord(name, version);
    }

    public static void saveValue(String name, byte[] data) {
        GameUtils.saveRecord(data, name);
    }

    /**
     * The values pack: a count and that many shorts (Stats.values), then the maps, each an id
     * byte and a name.
     */
    public static void loadValues(byte[] data) {
        unnamed.Packet pack = new unnamed.Packet((byte) 0, data);
        try {
            // The counts are unsigned bytes, so there are at most 255 values and 255 maps.
            Stats.values = new short[pack.input().readUnsignedByte()];
            for (int i = 0; i < Stats.values.length; i++) {
                Stats.values[i] = pack.input().readShort();
            }
            MapData.count = pack.input().readUnsignedByte();
            MapData.ids = new byte[MapData.count];
            MapData.names = new String[MapData.count];
            for (int i = 0; i < MapData.count; i++) {
                MapData.ids[i] = pack.input().readByte();
                MapData.names[i] = pack.input().readUTF();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    public static void openMainMenu() {
        // Once logged in, the player data is the answer to leaving the room list: it ends the wait.
        if (gameState != offlineState) {
            closeDialog();
        }
        gameState = offlineState + 1;
        mainScreen.activate();
    }

    public static void closeDialog() {
        activeDialog = null;
    }

    public static void showMessage(String text) {
        messageBox.show(text, null, new MenuItem("OK", new DismissMessageAction()), null);
        activeDialog = messageBox;
    }

    /**
     * OK closes the message, then runs the action, which may open the next dialog.
     */
    public static void showMessage(String text, Action action) {
        messageBox.show(text, null, new MenuItem("OK", new ChainAction(action)), null);
        activeDialog = messageBox;
    }

    public static void showConfirm(String text, Action yes, Action no) {
        messageBox.show(text, new MenuItem(LocaleText.yesLabel(), new ChainAction(yes)), null,
                new MenuItem(LocaleText.noLabel(), new ChainAction(no)));
        activeDialog = messageBox;
    }

    /**
     * A box with no keys that stays until a reply closes it.
     */
    public static void showWaiting(String text) {
        messageBox.show(text, null, null, null);
        activeDialog = messageBox;
    }

    public static void setLoadingText(String text) {
        // Changes the text only; it is seen only while messageBox is the active dialog.
        messageBox.text = text;
    }

    public static void showNotice(String text) {
        // Leaves activeDialog alone, so the keys keep going where they went.
        new unnamed.Tooltip().show(40, centerX, 30, text);
    }

    public static void showInvite(String name, InviteInfo info, InviteCallback callback) {
        // Set before the box shows, so the join key carries this invite.
        callback.info = info;
        messageBox.show(name + " " + info.text, new MenuItem(LocaleText.joinLabel(), callback), null,
                new MenuItem(LocaleText.closeLabel(), new DismissMessageAction()));
        activeDialog = messageBox;
    }

    /**
     * An offer from the server to send an SMS: yes tries to send it, no closes the box.
     */
    public static void sendData(String text, DataMessage message) {
        showConfirm(text, message, new DismissMessageAction());
    }

    public final void run() {
        while (running) {
            long start = System.currentTimeMillis();
            step();
            repaint();
            serviceRepaints();
            // Each frame takes 60 ms. A 50 ms step sleeps 10 ms, and anything over 55 ms still
            // sleeps 5 ms so other threads can run.
            long wait = 60 - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
    }

    public final void stop() {
        // The loop ends after the frame in progress.
        running = false;
    }

    /**
     * One frame: the keys pressed since the last frame go to one receiver only.
     */
    public static synchronized void step() {
        if (activeDialog != null || menu.isOpen) {
            for (int i = 0; i < keyStates.length; i++) {
                // A press the dialog or the menu takes is not held for the screen below it.
                keyHeld[i] &= !keyStates[i];
            }
        }
        if (activeDialog != null) {
            activeDialog.processSoftKeys();
            // Presses the dialog did not use are dropped, so they cannot reach the screen on a
            // later frame.
            clearPressed();
        } else if (menu.isOpen) {
            menu.processSoftKeys();
            clearPressed();
        } else {
            // Here nothing clears the flags; screens reset the ones they use, as BoardListScreen
            // does.
            currentScreen.processSoftKeys();
        }
        // The screen keeps updating while a dialog or the menu is open.
        currentScreen.update();
        // Goes backwards, so an overlay that removes itself during update does not make the loop
        // skip another.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            ((OverlayLayer) overlays.elementAt(i)).update();
        }
        if (waitTicks > 0) {
            waitTicks--;
        }
        frameCount++;
    }

    private static void clearPressed() {
        for (int i = 0; i < keyStates.length; i++) {
            keyStates[i] = false;
        }
    }

    protected final void paint(Graphics g) {
        // Takes the same lock as the static synchronized step, so a frame's step and its paint
        // never interleave.
        synchronized (Game.class) {
            currentScreen.paint(g);
            // Camera.paint leaves the map translation in place, so it is undone before the layers
            // on top.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
            if (menu.isOpen) {
                menu.paint(g);
            }
            for (int i = 0; i < overlays.size(); i++) {
                ((OverlayLayer) overlays.elementAt(i)).paint(g);
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
            }
            // Painted last, over the menu and the overlays.
            if (activeDialog != null) {
                activeDialog.paint(g);
            }
        }
    }

    /**
     * Soft keys and the directions arrive as negative codes; anything else is a typed key.
     */
    private int keyIndex(int keyCode) {
        // Each soft key has two codes, because handsets report them differently.
        if (keyCode == -6 || keyCode == -21) {
            return 12;
        }
        if (keyCode == -7 || keyCode == -22) {
            return 13;
        }
        // Typed keys are not flagged; they go to the text field and to the screen instead.
        if (keyCode >= 0) {
            return -1;
        }
        switch (getGameAction(keyCode)) {
            case UP:
                return 2;
            case DOWN:
                return 8;
            case LEFT:
                return 4;
            case RIGHT:
                return 6;
            case FIRE:
                return 5;
        }
        return -1;
    }

    protected final void keyPressed(int keyCode) {
        int index = keyIndex(keyCode);
        synchronized (Game.class) {
            // Mapped keys are only flagged; neither the text field nor onKeyPressed sees them.
            if (index >= 0) {
                keyStates[index] = true;
                keyHeld[index] = true;
                return;
            }
            // A typed key reaches both the dialog's field and the current screen.
            if (activeDialog != null && activeDialog.textField != null) {
                activeDialog.textField.keyPressed(keyCode);
            }
            currentScreen.onKeyPressed(keyCode);
        }
    }

    protected final void keyReleased(int keyCode) {
        int index = keyIndex(keyCode);
        // Only keyHeld is cleared; keyStates waits for the next step, so a quick press and release
        // still counts.
        if (index >= 0) {
            keyHeld[index] = false;
        }
    }
}
