/*
 * Runs the battle screen: it loads the shared GUI images, builds each match, updates it once per
 * frame, paints it and routes keys. A static initializer fills the public image fields once per
 * class load, and initGame must run before update, paint or processSoftKeys, because they all read
 * the map, fighters, shots, particles, effects and timer that it creates. Most state lives in
 * static fields here and in PlayerManager and Camera, so other classes can read and change the
 * match directly. Each frame, update moves the world on and paint draws it back to front, then the
 * HUD, then screen-fixed overlays. processSoftKeys handles keys by priority: free camera, chat,
 * result, item grid, menu, then fighter control.
 */
package selnoVo;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BackgroundRenderer;
import unnamed.SpriteSheet;
import unnamed.Effect;
import unnamed.ParticleList;
import unnamed.Fonts;
import unnamed.GameMode;
import unnamed.SeaWater;
import unnamed.ImageArchive;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.NetworkSession;
import unnamed.AskQuantityAction;
import unnamed.Particle;
import unnamed.AimGuide;
import unnamed.PlayerInfo;

/**
 * The screen object holds only per-match display state (messages, reward line, ring, flash, item
 * grid); the world it shows sits in static fields shared with the other classes.
 */
public final class Resources extends BaseScreen {
   /**
    * In tutorial mode update steps through the tutorial phases, the turn timer text is hidden, and
    * skills are used without turn checks.
    */
   public static boolean tutorialMode;
   static public byte graphicStyle = 0;
   private boolean rewardRising;
   /**
    * Vertical position of the reward line while the result is shown. showResult sets it to half
    * the screen height, and update then moves it up by one pixel per frame.
    */
   private int rewardY = -100;
   /**
    * Counts frames from 0 to 10000 and then wraps to 0 in update. paint divides it to time the
    * blinking hit warning and the wind wobble.
    */
   public static int frameCounter;
   /**
    * Signed wind strength: its sign picks the side of the wind bar that fills, and its size sets
    * the fill width in paint.
    */
   public static int wind;
   private byte scoreDelta;
   private int rewardAmount;
   private boolean itemSelectMode;
   public static Camera cameraView = new Camera();
   public static PlayerManager playerSet;
   public static GameMap gameMap;
   /**
    * Index into the local fighter's skills array for the highlighted cell of the item grid. It is
    * static, so it keeps its value from one match to the next.
    */
   private static int selectedIndex;
   public static ShotList shots;
   public static ParticleList particles;
   public static Vector effects;
   static String resultText;
   /**
    * FIFO of chat and money lines already prefixed with the player name. Only the head is drawn,
    * and it is removed when messageTimer runs out.
    */
   private Vector messageQueue = new Vector();
   /**
    * Frames left for the head message. 0 means no message is being timed.
    */
   private int messageTimer;
   /**
    * Frames each message stays at the head of the queue. The constructor sets it to 40.
    */
   private int messageDuration;
   private SeaWater sea;
   /**
    * Slot of this client's fighter in PlayerManager.players. The camera, item grid, power bars and
    * results all index by it.
    */
   public static byte localPlayerIndex;
   /**
    * Frames before another chat line may be sent. update lowers it by one each frame, and while it
    * is above zero, confirming only clears the chat box.
    */
   private int cooldown;
   private static Image arrowImage;
   private static Image angleImage;
   private static SpriteSheet powerBar;
   private static SpriteSheet windBar;
	public static Image fighterImage;
	public static Image modeImage;
	public static Image lockImage2;
	public static Image lockImage;
	public static Image hongTamImage;
	public static Image popupRoundImage;
	public static Image itemImage;
	public static Image teamImage;
	public static Image fighterIcon;
	
	public static Image logoGameImage;
	public static Image[] tileImages;
	public static Image[] messageImages;
	public static Image quanhamImage;
    public static Image menuBgImage;
    public static Image trangbitileImage;
    public static Image shopTileImage;
    public static Image moneyBarImage;
    public static Image simpleBarImage;
    public static Image sellerImage;
    public static Image statImage;
    public static Image trsImage;
    public static Image iconImage;
    public static Image itemBarImage;
    public static Image chatImage;
    public static Image transparentImage;
    public static Image shipImage;
    public static Image birdImage;
    public static Image coverImage;
    public static Image bubbleImage;
    public static Image missileImage;
    public static Image birdFrames;
    public static boolean soloMode;
    public static String name;
    public static int effectCenterX;
    public static int effectCenterY;
    /**
     * Radius and diameter of the expanding filled circle drawn while ringActive. The diameter is
     * kept at twice the radius.
     */
    private int ringRadius;
    private int ringDiameter;
    public static boolean ringActive;
    public static int flashX;
    public static int flashY;
    /**
     * Counts paint calls during a flash; on even counts one burst effect is spawned, and at 10 the
     * flash stops.
     */
    private int flashTimer = 0;
    public static boolean flashing;
    /**
     * Tutorial step picked in update. A value of -1 matches no case, so nothing happens until
     * phase is set again.
     */
    static int phase;
    public static boolean showBackdrop;
    /**
     * Turn countdown shared with other classes. It is created in initGame, and update ticks it
     * against wall-clock time.
     */
    public static TimerState turnTimer;
    /**
     * Counter gating the skip-turn menu entry, which needs it above zero.
     */
    int actionsLeft;
    
	static {
        // Nine tile slots are made, but only slots 0 to 4 are filled here.
        tileImages = new Image[9];
        messageImages = new Image[2];
        // Every GUI image except the arrow is read from this one archive. The public statics let
        // other screens draw them without loading them again.
        final ImageArchive archive = new ImageArchive("/gui/gui");
        fighterImage = archive.getImage("fighter.png");
        modeImage = archive.getImage("mode.png");
        lockImage2 = archive.getImage("lock2.png");
        lockImage = archive.getImage("lock.png");
        hongTamImage = archive.getImage("hongTam.png");
        popupRoundImage = archive.getImage("popupRound.png");
        itemImage = archive.getImage("item.png");
        teamImage = archive.getImage("team.png");
        fighterIcon = archive.getImage("fighter.png");
        logoGameImage = archive.getImage("logoGame.png");
        tileImages[0] = archive.getImage("r0.png");
        tileImages[1] = archive.getImage("r1.png");
        tileImages[2] = archive.getImage("r2.png");
        tileImages[3] = archive.getImage("arrowup.png");
        tileImages[4] = archive.getImage("tile1.png");
        quanhamImage = archive.getImage("quanham.png");
        menuBgImage = archive.getImage("menubg.png");
        archive.getImage("curMapPos.png");
        archive.getImage("arrowRed.png");
        statImage = archive.getImage("stat.png");
        trsImage = archive.getImage("trs.png");
        iconImage = archive.getImage("icon.png");
        itemBarImage = archive.getImage("itembar.png");
        shopTileImage = archive.getImage("shoptile.png");
        trangbitileImage = archive.getImage("trangbitile.png");
        moneyBarImage = archive.getImage("tienbar.png");
        archive.getImage("soluongbar.png");
        simpleBarImage = archive.getImage("simplebar.png");
        sellerImage = archive.getImage("seller.png");
        angleImage = archive.getImage("angle.png");
        // The power bar frames are 53 by 13 px. drawPowerBars offsets its bars by that 53.
        powerBar = new SpriteSheet(archive.getImage("bar.png"), 53, 13);
        // Wind bar frames are 48 by 16 px. paint uses the 24 px half-width to centre the bar and
        // clips its fill to the 16 px height.
        windBar = new SpriteSheet(archive.getImage("wind.png"), 48, 16);
        chatImage = archive.getImage("chat.png");
        transparentImage = archive.getImage("transparent.png");
        messageImages[0] = archive.getImage("msg0.png");
        messageImages[1] = archive.getImage("msg1.png");
        shipImage = archive.getImage("ship.png");
        birdImage = archive.getImage("bird.png");
        coverImage = archive.getImage("cover.png");
        bubbleImage = archive.getImage("bubble.png");
        missileImage = archive.getImage("missile.png");
        birdFrames = archive.getImage("birds.png");
        // These statics are reset here and again in initGame, so the first match starts with no
        // backdrop and no result text.
        frameCounter = 0;
        showBackdrop = false;
        resultText = "";
        try {
            // The arrow is loaded as a separate resource rather than from the GUI archive, and an
            // IOException from it is swallowed.
            Resources.arrowImage = Image.createImage("/arrow.png");
        }
        catch (IOException e) {
        }
    }
	
	/**
	 * Only per-screen fields are set here. The match itself is built later by initGame.
	 */
	public Resources() {
        this.rewardY = -100;
        this.itemSelectMode = false;
        this.messageDuration = 40;
        this.cooldown = 0;
    }
	
	//Start - new Game
	public final void initGame(final byte mapIndex, final byte initTime, final short[] xs, final short[] ys) {
        // Clearing resultText matters because processSoftKeys and paint treat a non-empty result
        // text as a finished match.
        Resources.showBackdrop = false;
        this.rewardRising = false;
        Resources.resultText = "";
        // Fresh world objects replace the previous match's. The tracked and position arrays are
        // all sized to PlayerManager.playerTotal, which must be set before this call.
        this.actionsLeft = 3;
        Resources.gameMap = new GameMap();
        Resources.playerSet = new PlayerManager();
        PlayerManager.players = new Unit[PlayerManager.playerTotal];
        PlayerManager.trackedX = new int[PlayerManager.playerTotal];
        PlayerManager.trackedY = new int[PlayerManager.playerTotal];
        PlayerManager.trackedOrder = new int[PlayerManager.playerTotal];
        PlayerManager.playerX = new short[PlayerManager.playerTotal];
        PlayerManager.playerY = new short[PlayerManager.playerTotal];
        Resources.shots = new ShotList();
        Resources.effects = new Vector();
        Resources.particles = new ParticleList();
        Resources.turnTimer = new TimerState();
        Resources.cameraView = new Camera();
        // The turn length given by the caller is stored in turnSeconds. The countdown in update
        // reads secondsLeft.
        Resources.turnTimer.turnSeconds = initTime;
        Resources.gameMap.loadMap(mapIndex);
        // The sea is dropped first, so only game types 2 and 10 get water. Other modes paint and
        // update no sea.
        this.sea = null;
        if (GameMode.type == 2) {
            this.sea = new SeaWater();
            this.sea.setMode(0);
        }
        if (GameMode.type == 10) {
            this.sea = new SeaWater();
            // mapId is read only after loadMap(mapIndex), and it picks the height of the sea for these
            // maps.
            if (Resources.gameMap.mapId == 34) {
                this.sea.height = 35;
            }
            if (Resources.gameMap.mapId == 35) {
                this.sea.height = 30;
            }
            if (Resources.gameMap.mapId == 38) {
                this.sea.height = 80;
            }
            if (Resources.gameMap.mapId == 39) {
                this.sea.height = 0;
            }
            this.sea.setMode(1);
        }
        // Fighters are placed from the parallel xs and ys arrays after the map and sea exist.
        Resources.playerSet.initPlayers(xs, ys);
        // The camera can target the local player only once the players exist.
        Resources.cameraView.setTarget(Resources.localPlayerIndex);
    }
    
    /**
     * Called each frame to act on key states. Each handled branch calls resetKeyStates so that one
     * press is acted on once, and returns so that later branches do not see the same key.
     */
    public final void processSoftKeys() {
        // Camera mode 0 is the free camera. The held direction keys set a scroll speed of 20 px on
        // each axis, and this is skipped on the NX platform.
        if (Camera.mode == 0) {
            if (!BaseScreen.isNxPlatform) {
                if (Game.keyHeld[2]) {
                    Camera.scrollY = -20;
                }
                if (Game.keyHeld[8]) {
                    Camera.scrollY = 20;
                }
                if (Game.keyHeld[4]) {
                    Camera.scrollX = -20;
                }
                if (Game.keyHeld[6]) {
                    Camera.scrollX = 20;
                }
            }
            // The confirm keys re-centre the camera, on the first shot while shots are in the air
            // and on the current player otherwise.
            if (Game.keyStates[5] || Game.keyStates[12] || Game.keyStates[13]) {
                if (ShotList.shotsInAir && Resources.shots.items.size() > 0) {
                    Resources.cameraView.setTargetShot((Shot) Resources.shots.items.elementAt(0));
                }
                else {
                    Resources.cameraView.setTarget(PlayerManager.currentPlayer);
                }
                BaseScreen.resetKeyStates();
            }
            return;
        }
        // A non-empty chat box takes the keys before the battle does. This stops a confirm press
        // from both sending chat and opening the menu.
        if (!Game.roomScreen.chatBox.getText().equals("")) {
            if (Game.keyStates[5] || Game.keyStates[12]) {
                // Sending is allowed only when the cooldown is over. The cooldown is then set from
                // messageTimer after addMessage has run. For example, with no message showing,
                // addMessage starts the timer at 40, so the next send must wait 40 frames. With a
                // message already showing, the wait is whatever time that message has left.
                if (this.cooldown == 0) {
                    final String text = Game.roomScreen.chatBox.getText();
                    NetworkSession.getInstance().sendChat(text);
                    Game.roomScreen.chatBox.setText("");
                    this.addMessage(TerrainMidlet.localPlayer.playerId, text);
                    this.cooldown = this.messageTimer;
                }
                else {
                    Game.roomScreen.chatBox.setText("");
                }
                BaseScreen.resetKeyStates();
            }
            if (Game.keyStates[13]) {
                Game.roomScreen.chatBox.setText("");
                BaseScreen.resetKeyStates();
            }
            return;
        }
        // While a result text is shown, any confirm key drops every fighter and goes back to the
        // room screen.
        if (!Resources.resultText.equals("") && (Game.keyStates[5] || Game.keyStates[12] || Game.keyStates[13])) {
            for (int i = 0; i < PlayerManager.playerTotal; ++i) {
                if (PlayerManager.players[i] != null) {
                    PlayerManager.players[i] = null;
                }
            }
            Game.roomScreen.activate();
            new ApplyMusicSettingAction(Game.roomScreen).run();
            BaseScreen.resetKeyStates();
            return;
        }
        // While the item grid is open, the four direction keys each pass direction code 0 to 3 to
        // CursorMath.move, which works out the new cell from the skill count.
        if (this.itemSelectMode) {
            final int length = PlayerManager.players[Resources.localPlayerIndex].skills.length;
            if (Game.keyStates[2]) {
                Resources.selectedIndex = CursorMath.move(length, Resources.selectedIndex, 3, 2, (byte)0);
                BaseScreen.resetKeyStates();
            }
            if (Game.keyStates[8]) {
                Resources.selectedIndex = CursorMath.move(length, Resources.selectedIndex, 3, 2, (byte)1);
                BaseScreen.resetKeyStates();
            }
            if (Game.keyStates[4]) {
                Resources.selectedIndex = CursorMath.move(length, Resources.selectedIndex, 3, 2, (byte)2);
                BaseScreen.resetKeyStates();
            }
            if (Game.keyStates[6]) {
                Resources.selectedIndex = CursorMath.move(length, Resources.selectedIndex, 3, 2, (byte)3);
                BaseScreen.resetKeyStates();
            }
            if (Game.keyStates[5] || Game.keyStates[12]) {
                final int[] skills = PlayerManager.players[Resources.localPlayerIndex].skills;
                // In the tutorial the chosen skill is used at once with no turn checks. Skill id 0
                // also gives player 0 thirty points.
                if (Resources.tutorialMode) {
                    BaseScreen.resetKeyStates();
                    PlayerManager.players[Resources.localPlayerIndex].useSkill(skills[Resources.selectedIndex], true, Resources.selectedIndex);
                    if (skills[Resources.selectedIndex] == 0) {
                        PlayerManager.players[0].points += 30;
                    }
                    this.itemSelectMode = false;
                    return;
                }
                // Outside the tutorial, a skill is used only if no item is active, the slot holds an
                // id of 0 or more, and it is this client's turn. Otherwise the grid stays open.
                if (PlayerManager.players[Resources.localPlayerIndex].activeItem == -1 && skills[Resources.selectedIndex] >= 0 && skills[Resources.selectedIndex] != PlayerManager.players[Resources.localPlayerIndex].activeItem && PlayerManager.isLocalTurn()) {
                    PlayerManager.players[Resources.localPlayerIndex].useSkill(skills[Resources.selectedIndex], false, Resources.selectedIndex);
                    this.itemSelectMode = false;
                }
                BaseScreen.resetKeyStates();
            }
            if (Game.keyStates[13]) {
                this.itemSelectMode = false;
                BaseScreen.resetKeyStates();
            }
            return;
        }
        // Key 12 builds the in-battle menu from scratch on every press, so its entries always
        // match the current turn and tutorial state. The no-op entry comes first, and the move,
        // aim-guide and leave entries are always added.
        if (Game.keyStates[12]) {
            final Vector<MenuItem> menuItems = new Vector<MenuItem>();
            menuItems.addElement(new MenuItem(LocaleText.noopMenuText(), new NoopCommand()));
            if (PlayerManager.isLocalTurn()) {
                menuItems.addElement(new MenuItem(LocaleText.itemsMenuText(), new OpenItemSelectAction(this)));
            }
            if (PlayerManager.isLocalTurn()) {
                menuItems.addElement(new MenuItem(LocaleText.controlMenuText(), new ControlUnitAction()));
            }
            // The skip-turn entry needs the local turn outside the tutorial, no shots in the air,
            // items still allowed and at least one of the actionsLeft to remain. actionsLeft starts
            // at 3 in initGame.
            if (PlayerManager.isLocalTurn() && !Resources.tutorialMode && !ShotList.shotsInAir && PlayerManager.players[Resources.localPlayerIndex].itemAllowed && this.actionsLeft > 0) {
                menuItems.addElement(new MenuItem(LocaleText.skipTurnMenuText(), new SkipTurnAction(this)));
            }
            menuItems.addElement(new MenuItem(LocaleText.moveMenuText(), new MoveAction(this)));
            AimGuide.addMenuItem(menuItems);
            LeaveMatchEntry.addItem(menuItems);
            Game.menu.show(menuItems);
            BaseScreen.resetKeyStates();
            return;
        }
        // Key 13 outside the chat, result and item grid puts the camera back to free mode. The
        // mode check below then passes no input to the fighter in that frame.
        if (Game.keyStates[13]) {
            Camera.mode = 0;
            BaseScreen.resetKeyStates();
        }
        // Only in camera mode 1 does the local fighter read the keys itself.
        if (Camera.mode == 1) {
            PlayerManager.players[Resources.localPlayerIndex].handleInput();
        }
    }

	public static void leaveMatch() {
	        // This runs only while the local fighter exists. It prepares the leave, shows the
	        // message and then leaves, in that order.
	        if (Resources.playerSet != null && PlayerManager.players != null && PlayerManager.players[Resources.localPlayerIndex] != null) {
	            NetworkSession.getInstance().prepareLeave();
	            Game.showMessage(LocaleText.resetBattleText());
	            NetworkSession.getInstance().leave();
	        }
	    }
    
    /**
     * Advances one frame of the match. The order is: tutorial step, chat cooldown, message queue,
     * camera, shots, map, fighters, turn end, particles, sea, effects, turn timer, frame counter
     * and reward line. Turn end is checked after the fighters have moved, so it sees this frame's
     * movement.
     */
    public final void update() { 
        // Each tutorial step waits for the dialog shown before it to be closed.
        if (tutorialMode && Game.activeDialog == null) {
            switch (phase) {
                case 0: {
                    // Step 0 fires once fighter 0 has stopped moving. Setting phase to -1 before
                    // showing the dialog stops the step from firing again while the dialog is
                    // open.
                    if (!PlayerManager.players[0].moving) {
                        Resources.phase = -1;
                        Game.showMessage(LocaleText.tutorialStep1Text(), new TutorialMoveStepAction());
                        break;
                    }
                    break;
                }
                case 1: {
                    // Step 1 waits until fighter 0 has used more than 20 units of movement.
                    if (PlayerManager.players[0].moveUsed > 20) {
                        Resources.phase = -1;
                        Game.showMessage(LocaleText.tutorialStep2Text(), new ShowAimHintAction());
                        break;
                    }
                    break;
                }
                case 2: {
                    // Step 2 waits until fighter 1's y passes 514.
                    if (PlayerManager.players[1].y > 514) {
                        Resources.phase = -1;
                        Game.showMessage(LocaleText.tutorialStep3Text(), new TutorialAttackStepAction());
                        break;
                    }
                    break;
                }
                case 3: {
                    // Step 3 ends the tutorial when the local fighter has exactly 100 points, or
                    // when either fighter drops below the map's bottomY.
                    if (PlayerManager.players[Resources.localPlayerIndex].points == 100 || PlayerManager.players[1].y > GameMap.bottomY || PlayerManager.players[Resources.localPlayerIndex].y > GameMap.bottomY) {
                        Resources.phase = -1;
                        Game.showMessage(LocaleText.tutorialStep4Text(), new EndTutorialAction());
                        break;
                    }
                    break;
                }
            }
        }
        if (this.cooldown > 0) {
            --this.cooldown;
        }
        Game.roomScreen.chatBox.update();
        // When the head message's time runs out it is removed, and the timer restarts only if
        // another message is waiting. Two queued lines are therefore shown for 40 frames each, one
        // after the other.
        if (this.messageTimer > 0) {
            --this.messageTimer;
            if (this.messageTimer == 0) {
                if (this.messageQueue.size() > 0) {
                    this.messageQueue.removeElementAt(0);
                }
                if (this.messageQueue.size() > 0) {
                    this.messageTimer = this.messageDuration;
                }
            }
        }
        Resources.cameraView.update();
        Resources.shots.update();
        GameMap.update();
        // trackedCount is rebuilt from zero each frame, so entries past it in the tracked arrays
        // hold values from earlier frames.
        byte trackedCount = 0;
        boolean anyMoving = false;
        // Every non-null fighter is updated in slot order. anyMoving ignores fighters in state 5,
        // so they do not hold up the end of the turn.
        for (int i = 0; i < PlayerManager.players.length; ++i) {
            if (PlayerManager.players[i] != null) {
                PlayerManager.players[i].update();
                if (PlayerManager.players[i].tracked) {
                    // Tracked fighters are packed into the front of the tracked arrays in player
                    // order. Their x goes to trackedX and their y to trackedY.
                    PlayerManager.trackedOrder[trackedCount] = i;
                    PlayerManager.trackedX[trackedCount] = PlayerManager.players[i].x;
                    PlayerManager.trackedY[trackedCount] = PlayerManager.players[i].y;
                    ++trackedCount;
                }
                if (PlayerManager.players[i].moving && PlayerManager.players[i].state != 5) {
                    anyMoving = true;
                }
            }
        }
        // blink offset rises for the first half of a 10-step cycle and falls in the second
        if (Game.frameCount % 2 == 0) {
            if (++PlayerManager.blinkCounter == 10) {
                PlayerManager.blinkOffset = 0;
                PlayerManager.blinkCounter = 0;
            }
            if (PlayerManager.blinkCounter <= 5) {
                ++PlayerManager.blinkOffset;
            }
            else {
                --PlayerManager.blinkOffset;
            }
        }
        // A pending turn end is sent only once no fighter is still moving, so the next turn does
        // not start with bodies in flight. Clearing pendingEnd makes sure it is sent once.
        if (ShotList.pendingEnd && !anyMoving) {
            NetworkSession.getInstance().sendTurnEnd();
            Unit.locked = false;
            PlayerManager.players[PlayerManager.currentPlayer].holding = false;
            ShotList.pendingEnd = false;
        }
        for (int i = 0; i < Resources.particles.items.size(); ++i) {
            ((Particle) Resources.particles.items.elementAt(i)).update();
        }
        if (this.sea != null) {
            this.sea.update();
        }
        for (int i = 0; i < Resources.effects.size(); ++i) {
            ((Effect) Resources.effects.elementAt(i)).update();
        }
        // updatedTime is refreshed every frame, but lastTickTime moves only when a second is
        // counted. A frame at 1000 ms or more since the last tick lowers the count by one and
        // starts the next second from that frame.
        if (Resources.turnTimer.enabled) {
            Resources.turnTimer.updatedTime = System.currentTimeMillis();
            // The count drops once per second of wall-clock time, not per frame, and stops at zero.
            if (Resources.turnTimer.secondsLeft > 0 && Resources.turnTimer.updatedTime - Resources.turnTimer.lastTickTime >= 1000L) {
                --Resources.turnTimer.secondsLeft;
                // When the count reaches zero, the current fighter's active item is cleared.
                // lastTickTime is left as it is, but the count no longer changes because
                // secondsLeft must be above zero.
                if (Resources.turnTimer.secondsLeft == 0) {
                    if (PlayerManager.players[PlayerManager.currentPlayer] != null && PlayerManager.players[PlayerManager.currentPlayer].activeItem != -1) {
                        PlayerManager.players[PlayerManager.currentPlayer].activeItem = -1;
                    }
                }
                else {
                    Resources.turnTimer.lastTickTime = Resources.turnTimer.updatedTime;
                }
            }
        }
        ++Resources.frameCounter;
        if (Resources.frameCounter > 10000) {
            Resources.frameCounter = 0;
        }
        // The reward line rises one pixel per frame until it goes above y 50, then settles at 15
        // px above the centre. For a 320 px screen it starts at 160, reaches 49 after 111 frames,
        // and is then placed at 145.
        if (this.rewardRising) {
            this.rewardY--;
            if (this.rewardY < 50) {
                this.rewardRising = false;
                this.rewardY = BaseScreen.screenHeight / 2 - 15;
            }
        }
    }
    
    /**
     * Shows a money change as a chat-style line for the given player id. This needs the room list
     * to hold at least 8 entries, because elementAt is called for indexes 0 to 7 until one
     * matches.
     */
    public final void showMoneyBonus(final int change, final int playerId) {
        final Unit[] players = PlayerManager.players;
        int index = -1;
        // The first 8 room players are searched for the player id. The matching entry's index is
        // also used as the fighter index.
        for (int i = 0; i < 8; ++i) {
            if (((PlayerInfo)Game.roomScreen.players.elementAt(i)).playerId == playerId) {
                index = i;
                break;
            }
        }
        if (index >= 0 && players[index] != null && PlayerManager.players != null) {
            // Positive amounts get a plus sign. For example, 50 shows as " +50~" and -20 as "
            // -20~". Zero takes the second branch and shows " 0~".
            if (change > 0) {
                this.addMessage(playerId, " +" + change + "~");
                return;
            }
            this.addMessage(playerId, " " + change + "~");
        }
    }
    
    /**
     * result is 0 for a draw, 1 for a win and any other value for a loss. scoreDelta is the score
     * change shown, and rewardAmount is the reward shown on the rising line.
     */
    public final void showResult(final byte result, final byte scoreDelta, final int rewardAmount) {
        // Any queued messages are dropped so they do not slide over the result. The timer is
        // stopped so the countdown freezes at its last value.
        this.messageQueue.removeAllElements();
        this.scoreDelta = scoreDelta;
        this.rewardAmount = rewardAmount;
        this.rewardY = BaseScreen.screenHeight / 2;
        this.rewardRising = true;
        Resources.turnTimer.enabled = false;
        // A draw takes items away from every fighter and calls win() on none of them.
        if (result == 0) {
            Resources.resultText = LocaleText.drawResultText();
            for (int i = 0; i < PlayerManager.players.length; ++i) {
                if (PlayerManager.players[i] != null) {
                    PlayerManager.players[i].itemAllowed = false;
                    if (i == Resources.localPlayerIndex) {
                        GameUtils.log("After Draw");
                    }
                }
            }
        }
        else if (PlayerManager.players[Resources.localPlayerIndex] != null) {
            boolean winningTeam;
            if (result == 1) {
                Resources.resultText = LocaleText.winText();
                // winningTeam is set so that it equals the local player's team only on a win.
                winningTeam = PlayerManager.players[Resources.localPlayerIndex].team;
            }
            else {
                Resources.resultText = LocaleText.loseText();
                winningTeam = !PlayerManager.players[Resources.localPlayerIndex].team;
            }
            // only a win marks the fighters of the local player's team
            if (winningTeam == PlayerManager.players[Resources.localPlayerIndex].team) {
                for (int i = 0; i < PlayerManager.players.length; ++i) {
                    if (PlayerManager.players[i] != null) {
                        PlayerManager.players[i].itemAllowed = false;
                        // Only fighters with points above zero on the local player's team call
                        // win(). Every fighter loses items, whatever its team.
                        if (PlayerManager.players[i].points > 0) {
                            if (PlayerManager.players[i].team && winningTeam) {
                                PlayerManager.players[i].win();
                            }
                            else if (!PlayerManager.players[i].team && !winningTeam) {
                                PlayerManager.players[i].win();
                            }
                            if (i == Resources.localPlayerIndex) {
                                GameUtils.log("After Set Win");
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Layers are painted back to front: map background, sea background, terrain, optional backdrop,
     * fighters, shots, particles, map overlay, effects, sea, the white ring, then the HUD. A later
     * layer covers an earlier one.
     */
    public final void paint(final Graphics graphics) {
        // World layers are drawn at Camera.originX and originY offsets. The translation is undone
        // further down, before the screen-fixed overlays.
        Camera.paint(graphics);
        GameMap.paintBackground(graphics);
        if (this.sea != null) {
            this.sea.paintBackground(graphics);
        }
        GameMap.paintTerrain(graphics);
        if (Resources.showBackdrop) {
            BackgroundRenderer.paint(graphics, Camera.originX, Camera.originY, BaseScreen.screenWidth, BaseScreen.screenHeight);
        }
        for (int i = 0; i < PlayerManager.players.length; ++i) {
            if (PlayerManager.players[i] != null) {
                PlayerManager.players[i].paint(graphics);
            }
        }
        Resources.shots.paint(graphics);
        for (int i = 0; i < Resources.particles.items.size(); ++i) {
            ((Particle) Resources.particles.items.elementAt(i)).paint(graphics);
        }
        if (GameMap.overlayVisible) {
            GameMap.paintOverlay(graphics);
        }
        for (int i = 0; i < Resources.effects.size(); ++i) {
            ((Effect) Resources.effects.elementAt(i)).paint(graphics);
        }
        if (this.sea != null) {
            this.sea.paint(graphics);
        }
        // The ring grows by 30 px of radius each frame it is painted. On a 240 px wide screen the
        // radius passes 340 after 12 frames. The ring then resets, seven type-7 effects are
        // created at fixed offsets around effectCenterX and effectCenterY, and ringActive goes
        // off.
        if (Resources.ringActive) {
            graphics.setColor(16777215);
            graphics.fillArc(Camera.originX + BaseScreen.screenWidth / 2 - this.ringRadius, Camera.originY + BaseScreen.screenWidth / 2 - this.ringRadius, this.ringDiameter, this.ringDiameter, 0, 360);
            this.ringRadius += 30;
            this.ringDiameter += 60;
            if (this.ringRadius > BaseScreen.screenWidth + 100) {
                this.ringRadius = 0;
                this.ringDiameter = 0;
                final int effectCenterX = Resources.effectCenterX;
                final int effectCenterY = Resources.effectCenterY;
                final int[][] spawnPoints = { { effectCenterX, effectCenterX + 30, effectCenterX - 30, effectCenterX, effectCenterX, effectCenterX + 10, effectCenterX - 10 }, { effectCenterY - 85, effectCenterY - 70, effectCenterY - 70, effectCenterY - 70, effectCenterY - 35, effectCenterY, effectCenterY } };
                for (int j = 0; j < 7; ++j) {
                    new Effect(spawnPoints[0][j], spawnPoints[1][j], (byte)7);
                }
                Resources.ringActive = false;
            }
        }
        // A flash lasts 10 paint calls. On even counts one type-8 effect is created within 20 px
        // of the flash point, which gives 5 effects per flash.
        if (Resources.flashing) {
            ++this.flashTimer;
            if (this.flashTimer % 2 == 0) {
                new Effect(Resources.flashX + GameUtils.randomBetween(-20, 20), Resources.flashY + GameUtils.randomBetween(-20, 20), (byte)8);
            }
            if (this.flashTimer == 10) {
                this.flashTimer = 0;
                Resources.flashing = false;
            }
        }
        // At hitWarning level 2, four 10 px strips are drawn along the screen edges. They are on
        // for 2 frames and off for 2 frames.
        if (Camera.hitWarning == 2 && Resources.frameCounter / 2 % 2 == 0) {
            graphics.setColor(16711680);
            graphics.fillRect(Camera.originX, Camera.originY, BaseScreen.screenWidth, 10);
            graphics.fillRect(Camera.originX, Camera.originY + BaseScreen.screenHeight - 10, BaseScreen.screenWidth, 10);
            graphics.fillRect(Camera.originX, Camera.originY, 10, BaseScreen.screenHeight);
            graphics.fillRect(Camera.originX + BaseScreen.screenWidth - 10, Camera.originY, 10, BaseScreen.screenHeight);
        }
        // Seconds left are drawn right-aligned 16 px from the right edge.
        if (!Resources.tutorialMode && Resources.turnTimer.enabled) {
            Fonts.titleFont.drawString(graphics, Integer.toString(Resources.turnTimer.secondsLeft), Camera.originX + BaseScreen.screenWidth - 16, Camera.originY + 2, 2);
        }
        // The wind bar is 48 px wide and drawn 24 px left of centre, so its middle sits on the
        // screen centre. A positive wind fills to the right of centre and a negative one to
        // the left.
        Resources.windBar.drawFrame(1, Camera.originX + BaseScreen.screenWidth / 2 - 24, Camera.originY + 4, 0, 0, graphics);
        // wobble cycles 0, 1, 2, changing every 2 frames, so the filled part varies by up to 2 px.
        final int wobble = Resources.frameCounter / 2 % 3;
        if (Resources.wind > 0) {
            // The fill width is wind / 10 + 2 + wobble. For example, 150 gives 17 to 19 px
            // right of centre.
            graphics.setClip(Camera.originX + BaseScreen.screenWidth / 2 - 24 + 24, Camera.originY + 4, Resources.wind / 10 + 2 + wobble, 16);
        }
        else {
            // For negative wind the clip starts left of centre by the fill width. For example,
            // -150 gives a 17 to 19 px fill ending at the centre.
            graphics.setClip(Camera.originX + BaseScreen.screenWidth / 2 - 24 + 24 - -Resources.wind / 10 - 2 - wobble, Camera.originY + 4, -Resources.wind / 10 + 2 + wobble, 16);
        }
        // With zero wind the clip is still set, but neither the fill frame nor the number is
        // drawn.
        if (Resources.wind != 0) {
            Resources.windBar.drawFrame(0, Camera.originX + BaseScreen.screenWidth / 2 - 24, Camera.originY + 4, 0, 0, graphics);
            AskQuantityAction.drawNumber(graphics, Resources.wind, Camera.originX + BaseScreen.screenWidth / 2 - 24, Camera.originY + 4);
        }
        // The clip is opened again before the HUD so that later drawing is not limited to the wind
        // strip.
        graphics.setClip(Camera.originX, Camera.originY + 4, BaseScreen.screenWidth, BaseScreen.screenHeight);
        // The open item grid draws over a full-width band 36 px tall at the vertical centre, with
        // the soft-key labels along the bottom.
        if (this.itemSelectMode) {
            final int gridY = Camera.originY + Game.centerY;
            graphics.setColor(16777014);
            graphics.fillRect(Camera.originX, gridY - 1, BaseScreen.screenWidth, 36);
            ItemType.drawGrid(graphics, PlayerManager.players[Resources.localPlayerIndex].skills, Resources.selectedIndex, Camera.originX + (Game.centerX - 27), gridY);
            Fonts.smallFont.drawString(graphics, LocaleText.leftSoftKeyText(), Camera.originX + 5, Camera.originY + BaseScreen.screenHeight - Fonts.font.getHeight() - 4, 0);
            Fonts.smallFont.drawString(graphics, LocaleText.rightSoftKeyText(), Camera.originX + BaseScreen.screenWidth - 5, Camera.originY + BaseScreen.screenHeight - Fonts.font.getHeight() - 4, 1);
        }
        // The menu and camera icons show only when no menu, dialog or item grid covers the screen.
        // In free-camera mode the camera icon blinks, visible on 4 of every 10 frames.
        if (!Game.menu.isOpen && Game.activeDialog == null && !this.itemSelectMode) {
            graphics.drawImage(GameUtils.menuIcon, Camera.originX + 2, Camera.originY + BaseScreen.screenHeight - 10, 0);
            if (Camera.mode != 0 || Game.frameCount % 10 > 5) {
                graphics.drawImage(GameUtils.camIcon, Camera.originX + BaseScreen.screenWidth - 20, Camera.originY + BaseScreen.screenHeight - 18, 0);
            }
        }
        // Power bars are drawn only on this client's turn.
        if (PlayerManager.isLocalTurn()) {
            this.drawPowerBars(graphics);
        }
        if (!Resources.resultText.equals("")) {
            Fonts.titleFont.drawString(graphics, Resources.resultText, Camera.originX + BaseScreen.screenWidth / 2, Camera.originY + 80, 3);
            // A zero score change hides the score line. A positive one gets an explicit plus sign.
            if (this.scoreDelta != 0) {
                String label;
                if (this.scoreDelta >= 0) {
                    label = LocaleText.scoreLabel() + ": +";
                }
                else {
                    label = LocaleText.scoreLabel() + ": ";
                }
                Fonts.smallFont.drawString(graphics, label + this.scoreDelta, Camera.originX + BaseScreen.screenWidth / 2, Camera.originY + 120, 3);
            }
            // The reward line follows rewardY, so it rises while update animates it.
            Fonts.smallFont.drawString(graphics, LocaleText.rewardLabel() + ": " + this.rewardAmount + "~", Camera.originX + BaseScreen.screenWidth / 2, Camera.originY + this.rewardY, 3);
        }
        // The current fighter's title is drawn in its team's font, except for Boss fighters.
        final String title = PlayerManager.players[PlayerManager.currentPlayer].title;
        if (title != null && !(PlayerManager.players[PlayerManager.currentPlayer] instanceof Boss)) {
            (PlayerManager.players[PlayerManager.currentPlayer].team ? Fonts.teamOneFont : Fonts.teamTwoFont).drawString(graphics, title, Camera.originX + BaseScreen.screenWidth - 16, Camera.originY + 22, 2);
        }
       PlayerManager.drawPlayerMarkers(graphics);
        // The camera translation is cancelled and the clip is reset, so the arrows, chat and
        // message below are drawn in screen coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
        if (Camera.mode == 0) {
            Fonts.smallFont.drawString(graphics, LocaleText.cameraModeText(), Game.centerX, Game.centerY - 15, 2);
            // The four arrows move 2 px inward on half of every 10 frames. The left arrow is drawn
            // as loaded, the right one mirrored, and the top and bottom ones rotated, each
            // anchored to its edge.
            final int bounce = Game.frameCount % 10 > 4 ? 2 : 0;
            graphics.drawImage(Resources.arrowImage, bounce, Game.centerY, 6);
            graphics.drawRegion(Resources.arrowImage, 0, 0, Resources.arrowImage.getWidth(), Resources.arrowImage.getHeight(), 2, BaseScreen.screenWidth - bounce, Game.centerY, 10);
            graphics.drawRegion(Resources.arrowImage, 0, 0, Resources.arrowImage.getWidth(), Resources.arrowImage.getHeight(), 5, Game.centerX, bounce + 25, 17);
            graphics.drawRegion(Resources.arrowImage, 0, 0, Resources.arrowImage.getWidth(), Resources.arrowImage.getHeight(), 6, Game.centerX, BaseScreen.screenHeight - 30 - bounce, 33);
        }
        if (!Game.roomScreen.chatBox.getText().equals("")) {
            Game.roomScreen.chatBox.paint(graphics);
        }
        // The clip is reset again because the chat box paint may have changed it.
        graphics.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
        this.drawMessage(graphics);
        if (Game.activeDialog != null) {
            BaseScreen.drawBottomBar(graphics);
        }
    }
    
	/**
	 * Raw key codes go to the chat box only when no dialog is open and the camera is not in free
	 * mode. The base screen then handles the key as well.
	 */
	public final void onKeyPressed(final int keyCode) {
        if (Game.activeDialog == null && Camera.mode != 0) {
            Game.roomScreen.chatBox.keyPressed(keyCode);
        }
        super.onKeyPressed(keyCode);
    }
    
    public static void setWind(final int wind) {
        Resources.wind = wind;
    }

    public final void activate() {
        super.activate();
    }
    /////////////////////////////////////// MESSAGES ///////////////////////////////////
    public final void addMessage(final int playerId, final String text) {
        this.messageQueue.addElement(Game.roomScreen.getPlayerName(playerId) + ": " + text);
        if (this.messageTimer == 0) {
            this.messageTimer = this.messageDuration;
        }
    }
    
    /**
     * The head message slides in from the right. Its x is the screen width halved once per frame
     * shown, for up to 10 frames. On a 240 px screen the x goes 240, 120, 60, 30, 15, 7, 3, 1, 0,
     * and the text then sits 3 px from the left edge.
     */
    private void drawMessage(final Graphics graphics) {
        if (this.messageQueue.size() == 0) {
            return;
        }
        final String line = (String)this.messageQueue.elementAt(0);
        int elapsed = this.messageDuration - this.messageTimer;
        if (elapsed > 10) {
            elapsed = 10;
        }
        int offset = BaseScreen.screenWidth;
        for (int i = 0; i < elapsed; ++i) {
            offset >>= 1;
        }
        Fonts.smallFont.drawString(graphics, line, offset + 3, BaseScreen.screenHeight - 14, 0);
    }
    ////////////////////////////////////////////// End Message  ///////////////

    // power bars and the angle display of the current player
    private void drawPowerBars(final Graphics graphics) {
        // The left bar shows the movement left and the right bar shows the shot power. Each fill
        // is clipped to at most 49 px, starting 2 px inside its 53 px frame. For example, with
        // moveUsed at 0 the left fill is a full 49 px.
        final Unit player = PlayerManager.players[Resources.localPlayerIndex];
        final int centerX = Camera.originX + (BaseScreen.screenWidth >> 1);
        final int barY = Camera.originY + BaseScreen.screenHeight - 25;
        // Power is shown only in state 3. In any other state the right bar is empty, but the
        // marker for the last power stays.
        final byte power = player.state == 3 ? player.power : 0;
        final int lastPower = player.lastPower;
        final int moveUsed = player.moveUsed;
        Resources.powerBar.drawFrame(1, centerX - 53 - 10, barY, 0, 0, graphics);
        Resources.powerBar.drawFrame(3, centerX + 10, barY, 0, 0, graphics);
        // The movement fill shrinks as moveUsed grows. It reaches 0 px when moveUsed equals
        // MOVE_LIMIT.
        graphics.setClip(centerX + 2 - 53 - 10, barY, (Unit.MOVE_LIMIT - moveUsed) * 49 / Unit.MOVE_LIMIT, 13);
        Resources.powerBar.drawFrame(0, centerX - 53 - 10, barY, 0, 0, graphics);
        // The power fill scales power to 49 px. Power equal to MAX_POWER fills all 49 px.
        graphics.setClip(centerX + 2 + 10, barY, power * 49 / Unit.MAX_POWER, 13);
        Resources.powerBar.drawFrame(2, centerX + 10, barY, 0, 0, graphics);
        graphics.setClip(Camera.originX, Camera.originY, BaseScreen.screenWidth, BaseScreen.screenHeight);
        // The marker is a 9 px vertical line drawn at the same scale, so the player can see the
        // power of the previous shot.
        if (lastPower > 0) {
            graphics.setColor(16482175);
            graphics.drawLine(centerX + 2 + lastPower * 49 / Unit.MAX_POWER + 10, barY + 2, centerX + 2 + lastPower * 49 / Unit.MAX_POWER + 10, barY + 2 + 9);
        }
        // Fighters with hasSecondBar get a second power bar 15 px above the first, built the same
        // way from power2 and lastPower2.
        if (PlayerManager.players[Resources.localPlayerIndex].hasSecondBar) {
            final int secondBarY = Camera.originY + BaseScreen.screenHeight - 25 - 15;
            final byte power2 = PlayerManager.players[Resources.localPlayerIndex].state == 3 ? PlayerManager.players[Resources.localPlayerIndex].power2 : 0;
            final int lastPower2 = PlayerManager.players[Resources.localPlayerIndex].lastPower2;
            Resources.powerBar.drawFrame(3, centerX + 10, secondBarY, 0, 0, graphics);
            graphics.setClip(centerX + 2 + 10, secondBarY, power2 * 49 / Unit.MAX_POWER, 13);
            Resources.powerBar.drawFrame(2, centerX + 10, secondBarY, 0, 0, graphics);
            graphics.setClip(Camera.originX, Camera.originY, BaseScreen.screenWidth, BaseScreen.screenHeight);
            if (lastPower2 > 0) {
                graphics.setColor(16482175);
                graphics.drawLine(centerX + 2 + lastPower2 * 49 / Unit.MAX_POWER + 10, secondBarY + 2, centerX + 2 + lastPower2 * 49 / Unit.MAX_POWER + 10, secondBarY + 2 + 9);
            }
        }
        final int angle = PlayerManager.players[Resources.localPlayerIndex].angle;
        graphics.drawImage(Resources.angleImage, centerX, barY, 17);
        // Angles of 90 or more are shown as 180 minus the angle, so 120 shows as 60 and 45 shows
        // as 45.
        Fonts.teamTwoFont.drawString(graphics, String.valueOf(angle >= 90 ? 180 - angle : angle), centerX, barY + 2, 2);
    }
    
    /**
     * Opens the item grid on the given screen. processSoftKeys and paint then send keys and
     * drawing to the grid until a skill is used or key 13 closes it.
     */
    static void setItemSelect(final Resources resources) {
        resources.itemSelectMode = true;
    }

}
