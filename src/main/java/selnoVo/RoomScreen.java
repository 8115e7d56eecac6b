/*
 * Runs the in-room screen of a multiplayer lobby: eight seats of players, the chosen map, the bet,
 * a six-cell item grid, a chat line and a soft-key menu that changes with the player's role. Room
 * events are applied through the setters, enterRoom, setHost, setReady, setBet, removePlayer,
 * setKind and swapPlayer, which edit the shared players vector in place. Each tick, update picks
 * the soft keys from that vector and from the popup and gunner-bar flags, and paint draws from the
 * same state. The static images are filled by the static block and by loadResources. loadResources
 * needs imageData set first, and enterRoom must run before update or paint, since both index
 * players through localIndex and seat numbers.
 */
package selnoVo;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RoomScreen extends BaseScreen {

    /**
     * Ten names, indexed by SlotSelectScreen.selected when the gunner bar shows the current pick.
     */
    public static final String[] gunnerNames = { "GUNNER", "MISS 6", "ELECTICIAN",
	    "KING KONG", "ROCKETER", "GRANOS", "CHICKY", "TARZAN", "APACHE",
	    "MAGENTA" };
    /**
     * Sizes the seat coordinate arrays, and paint reads this many entries from players, so the
     * vector must hold at least eight.
     */
    private static byte seatCount = 8;
    public static byte roomNumber;
    public static byte mode;
    public Vector players = new Vector();
    public Vector pendingBosses = new Vector();
    public static Image[] mapImages;
    public static Image gunnerSheet;
    private static Image iconSheet;
    public static Image tileImage;
    public static Image frameImage;
    public static byte[] mapData;
    public static byte[] bossIds;
    /**
     * Screen anchors per seat: even seats sit on the left edge and odd seats mirror them on the
     * right, so seat parity also picks the team font and facing in paint.
     */
    private int[] seatX, seatY;
    private int bet;
    /**
     * Compared with the local player's id to decide host-only menu entries and soft keys.
     */
    int hostId;
    int localIndex = -1; // index của mình trong players
    public static byte mapIndex = 0; // 100 = map ngẫu nhiên
    /**
     * With cellCount 6 and three columns, the item grid is two rows of three; the up and down keys
     * step by this value.
     */
    private byte columns = 3;
    public static byte cellCount = 6;
    /**
     * Sized once from cellCount when the screen is built; later changes to cellCount do not resize
     * it.
     */
    public int[] slotTypes = new int[RoomScreen.cellCount];
    public static SelectionPopup popup = new SelectionPopup();
    private boolean popupOpen = false;
    private boolean gunnerBarOpen = false;
    private int selectedIndex;
    int originX = 0;
    int originY = 0;
    public unnamed.Tooltip tooltip;
    public unnamed.TextField chatBox;

    private unnamed.MenuItem chatCommand, leaveCommand, startCommand, readyCommand,
    	menuCommand, inviteCommand, roomSettingsCommand, itemSlotCommand, closeCommand,
    	infoCommand, reportCommand, lockCommand, unlockCommand, gunnerCommand;

    public static Image[] tileImages, badgeImages;

    public static Image lobbyBackground;
    public static Image frameSheet;

    private static Image randomMapImage;
    private static unnamed.ImageArchive reader;
    public static byte[] imageData;
    /**
     * Counts down once per update call; sendChat sets it to 30 and refuses to send until it
     * reaches zero again.
     */
    private int chatCooldown;
    /**
     * Set to 30 by toggleReady when becoming ready; while nonzero, update withholds the centre
     * ready key and toggleReady returns at once.
     */
    public int actionCooldown;

    static {
	// Nine entries are allocated but only indices 0 to 4 are copied, so 5 to 8 stay null; paint
	// uses index 4 for the floor rows.
	tileImages = new Image[9];
	tileImages[0] = Resources.tileImages[0];
	tileImages[1] = Resources.tileImages[1];
	tileImages[2] = Resources.tileImages[2];
	tileImages[3] = Resources.tileImages[3];
	tileImages[4] = Resources.tileImages[4];

	iconSheet = Resources.quanhamImage;
	tileImage = Resources.menuBgImage;
	gunnerSheet = Resources.fighterImage;
	// If the image fails to load, the stack trace is printed and randomMapImage stays null.
	try {
	    randomMapImage = Image.createImage("/randomMap.png");
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

    /**
     * Loads one thumbnail per map from the archive in imageData, named by the map id plus ".png",
     * plus the frame drawn over it; it also replaces Game.mapScreen with a new instance.
     */
    public static void loadResources() {
	Game.mapScreen = new MapSelectScreen();
	mapImages = new Image[MapData.count];
	GameUtils.log("MM.NUMBMAP= " + MapData.count);
	reader = new unnamed.ImageArchive(imageData);
	for (int i = 0; i < MapData.count; i++) {
	    mapImages[i] = reader.getImage(MapData.ids[i] + ".png");
	}
	frameImage = reader.getImage("khungmap.png");
	// The archive reader is dropped once the images are taken, so a later call builds a new one.
	reader = null;
    }

    /**
     * Replaces the slot array with what ItemStock.applySlots returns; called on activate and when
     * the local player's entry is removed.
     */
    private void refreshSlotTypes() {
	this.slotTypes = ItemStock.applySlots(this.slotTypes);
    }

    /**
     * Marks every cell -2, then puts 0 in cells 0 and 1 and 1 in cells 2 and 3, so cells 4 and 5
     * stay -2; showSlotTooltip treats any negative value as an empty slot.
     */
    public final void resetSlots() {
	for (int i = 0; i < this.slotTypes.length; i++) {
	    this.slotTypes[i] = -2; // chưa init
	}
	slotTypes[0] = 0;
	slotTypes[1] = 0;
	slotTypes[2] = 1;
	slotTypes[3] = 1;
    }

    /**
     * Writes six indices directly, so it needs cellCount of at least 6; any cells beyond 6 keep
     * Java's default of zero.
     */
    public static int[] createSlotArray() {
	int[] slots = new int[cellCount];
	slots[0] = 0;
	slots[1] = 0;
	slots[2] = 0;
	slots[3] = 0;
	slots[4] = 0;
	slots[5] = 0;
	return slots;
    }

    /**
     * An element copy, so a caller changing the result does not touch slotTypes.
     */
    public final int[] copySlotTypes() {
	int[] copy = new int[slotTypes.length];
	for (int i = 0; i < copy.length; i++) {
	    copy[i] = slotTypes[i];
	}
	return copy;
    }

    /**
     * Replaces a whole entry; setElementAt throws if index is outside the vector.
     */
    public final void setPlayer(int index, unnamed.PlayerInfo player) {
    	players.setElementAt(player, index);
    }

    /**
     * Lists every occupied seat except the local player, skipping entries with id -1, which mark
     * empty seats; each item carries its player to ReportTargetAction.
     */
    public final void showSelectPlayerList() {
	Vector items = new Vector();
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId != TerrainMidlet.localPlayer.playerId && player.playerId != -1) {
		items.addElement(new unnamed.MenuItem(player.name, new ReportTargetAction(player)));
	    }
	}
	Game.menu.show(items);
    }

    /**
     * Places the eight seats relative to the screen size, sets default slots, anchors the item
     * grid at the bottom right and builds the soft-key commands; the left key starts as Menu and
     * the right as Leave.
     */
    public RoomScreen() {
	new unnamed.Tooltip();
	tooltip = new unnamed.Tooltip();
	chatCooldown = 0;
	seatX = new int[seatCount];
	seatY = new int[seatCount];
	seatX[0] = 24;
	seatY[0] = BaseScreen.screenHeight - 128;
	seatX[1] = BaseScreen.screenWidth - 24;
	seatY[1] = BaseScreen.screenHeight - 128;

	seatX[2] = 62;
	seatY[2] = BaseScreen.screenHeight - 80;
	seatX[3] = BaseScreen.screenWidth - 62;
	seatY[3] = BaseScreen.screenHeight - 80;

	seatX[4] = 62;
	seatY[4] = BaseScreen.screenHeight - 128;
	seatX[5] = BaseScreen.screenWidth - 62;
	seatY[5] = BaseScreen.screenHeight - 128;

	seatX[6] = 24;
	seatY[6] = BaseScreen.screenHeight - 80;
	seatX[7] = BaseScreen.screenWidth - 24;
	seatY[7] = BaseScreen.screenHeight - 80;

	resetSlots();

	// The grid is right-aligned with a 5-pixel margin: with a width of 240 and three grid columns
	// of 18 pixels, originX is 240 - 59 = 181.
	originX = BaseScreen.screenWidth - (ItemType.gridColumns * 18 + 5);
	originY = BaseScreen.screenHeight - 56;
	chatBox = new unnamed.TextField();
	chatBox.x = 2;
	chatBox.y = BaseScreen.screenHeight - BaseScreen.lineHeight - 25;
	chatBox.width = BaseScreen.screenWidth - 4;
	chatBox.height = BaseScreen.lineHeight + 2;
	chatBox.focused = true;
	menuCommand = new unnamed.MenuItem("Menu", new ShowRoomMenuAction(this));
	chatCommand = new unnamed.MenuItem("Chat", new SendChatAction(this));

	inviteCommand = new unnamed.MenuItem(unnamed.LocaleText.inviteLabel(), new InviteAction(this));
	roomSettingsCommand = new unnamed.MenuItem(unnamed.LocaleText.joinLabel(), new OpenMenuAction(this));

	lockCommand = new unnamed.MenuItem(unnamed.LocaleText.lockLabel(), new LockAction(this));
	unlockCommand = new unnamed.MenuItem(unnamed.LocaleText.unlockLabel(), new UnlockAction(this));

	readyCommand = new unnamed.MenuItem(unnamed.LocaleText.readyLabel(), new ToggleReadyAction(this));
	startCommand = new unnamed.MenuItem(unnamed.LocaleText.startLabel(), new StartGameAction(this));

	leaveCommand = new unnamed.MenuItem(unnamed.LocaleText.leaveLabel(), new LeaveAction(this));

	infoCommand = new unnamed.MenuItem(unnamed.LocaleText.infoLabel(), new InfoAction(this));
	reportCommand = new unnamed.MenuItem(unnamed.LocaleText.reportLabel(), new ReportAction(this));
	itemSlotCommand = new unnamed.MenuItem(unnamed.LocaleText.cancelLabel(), new CheckTargetAction(this));
	new unnamed.MenuItem("Left", new PrevSelectAction(this));
	closeCommand = new unnamed.MenuItem(unnamed.LocaleText.closeLabel(), new CycleSelectAction(this));

	leftSoftKey = menuCommand;
	rightSoftKey = leaveCommand;
    }

    /**
     * Sends the leave request and shows a waiting notice; the screen itself is not changed here.
     */
    protected static void exitRoom() {
	unnamed.NetworkSession.getInstance().leaveRoom();
	Game.showWaiting(unnamed.LocaleText.waitingText());
    }

    /**
     * Moves a player to a new seat and updates localIndex when the moved player is the local one.
     */
    public final void swapPlayer(int id, byte index) {
	int from = indexOfPlayer(id);
	// The player entry moves to the new index and the old slot is filled with a fresh PlayerInfo;
	// if id is not in the list, from is -1 and elementAt throws.
	players.setElementAt(players.elementAt(from), index);
	players.setElementAt(new unnamed.PlayerInfo(), from);
	if (id == TerrainMidlet.localPlayer.playerId) {
	    this.localIndex = index;
	}
	GameUtils.log("indexOfme= " + this.localIndex);
    }

    /**
     * Same filter as showSelectPlayerList, but each entry runs ClearSlotAction for that player.
     */
    protected final void showKickList() {
	Vector items = new Vector();
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId != TerrainMidlet.localPlayer.playerId && player.playerId != -1) {
		items.addElement(new unnamed.MenuItem(player.name, new ClearSlotAction(player)));
	    }
	}
	Game.menu.show(items);
    }

    /**
     * Same filter again; each entry asks for that player's details.
     */
    protected final void showPlayerDetailList() {
	Vector items = new Vector();
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId != TerrainMidlet.localPlayer.playerId && player.playerId != -1) {
		items.addElement(new unnamed.MenuItem(player.name, new RequestPlayerInfoAction(player)));
	    }
	}
	Game.menu.show(items);
    }

    protected final void startGame() {
	for (int i = 0; i < players.size(); i++) {
	    players.elementAt(i);
	}
	if (bet > TerrainMidlet.localPlayer.money) {
	    Game.showNotice(unnamed.LocaleText.startNoMoneyText());
	}
	// Sends the current slot array before the start request.
	Game.showWaiting(unnamed.LocaleText.startingText());
	unnamed.NetworkSession.getInstance().sendItems(slotTypes);
	unnamed.NetworkSession.getInstance().startGame();
    }

    /**
     * Ignores empty or whitespace-only text, clears the box before sending, and shows the speech
     * bubble over the local seat at once instead of waiting for the server.
     */
    protected final void sendChat() {
	if (chatCooldown != 0) {
	    return;
	}
	String text = this.chatBox.getText();
	if (text.trim().equals("")) {
	    return;
	}
	this.chatBox.setText("");
	unnamed.NetworkSession.getInstance().sendChat(text);
	this.showSpeech(TerrainMidlet.localPlayer.playerId, text);
	this.chatCooldown = 30;
    }

    /**
     * Mode 5 is the same mode in which paint draws a boss; here it turns on the map screen's
     * special mode.
     */
    protected static void showMapScreen() {
	if (mode == 5) {
	    Game.mapScreen.specialMode = true;
	} else {
	    Game.mapScreen.specialMode = false;
	}
	Game.mapScreen.activate();
    }

    /**
     * Setting activeDialog also stops onKeyPressed from feeding keys to the chat box while the
     * dialog is open.
     */
    protected final void confirmLeave() {
	Game.inputDialog.show(unnamed.LocaleText.leaveConfirmText(), new LeaveConfirmAction(this),
		new DismissAction(), 1);
	Game.activeDialog = Game.inputDialog;
    }

    /**
     * Goes back to the board list when it already has items, otherwise to the room list.
     */
    protected static void backToLobby() {
	unnamed.NetworkSession.getInstance().closeRoom();
	if (BoardListScreen.items == null) {
	    Game.roomList.activate();
	    return;
	}
	Game.boardList.activate();
    }

    /**
     * Each item carries its own action; the menu lists the largest team size first.
     */
    protected final void showTeamSizeMenu() {
	Vector items = new Vector();
	items.addElement(new unnamed.MenuItem("4 vs 4", new FourVsFourAction()));
	items.addElement(new unnamed.MenuItem("3 vs 3", new ThreeVsThreeAction()));
	items.addElement(new unnamed.MenuItem("2 vs 2", new TwoVsTwoAction()));
	items.addElement(new unnamed.MenuItem("1 vs 1", new OneVsOneAction()));
	Game.menu.show(items);
    }

    /**
     * Linear search by id; returns -1 when no entry matches, which swapPlayer and showSpeech do
     * not check.
     */
    private int indexOfPlayer(int id) {
	for (int i = 0; i < players.size(); i++) {
	    if (((unnamed.PlayerInfo) players.elementAt(i)).playerId == id) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * While the gunner bar is open it takes the arrows and clears them, so the grid cursor below
     * does not move at the same time.
     */
    public final void processSoftKeys() {
    	if (this.popupOpen) {
    	    popup.processInput();
    	}
    	if (this.gunnerBarOpen) {
    	    // The gunner bar takes the arrows: left and right pick the gunner.
    	    if (Game.keyStates[4] || Game.keyStates[6]) {
    		// Left adds 8 and right adds 1, modulo 9, so left steps back one: from 0 left gives 8,
    		// and from 8 right gives 0.
    		SlotSelectScreen.selected = (SlotSelectScreen.selected + (Game.keyStates[4] ? 8 : 1)) % 9;
    		showGunnerName();
    	    }
    	    Game.keyStates[2] = Game.keyStates[4] = Game.keyStates[6] = Game.keyStates[8] = false;
    	}
    	// The grid cursor moves only while the popup is closed; up and down clamp to the first and
    	// last cell instead of wrapping.
    	if (Game.keyStates[2]) {
    	    if (!this.popupOpen) {
    		this.selectedIndex -= columns;
    		if (this.selectedIndex < 0) {
    		    this.selectedIndex = 0;
    		}
    	    }
    	} else if (Game.keyStates[8]) {
    	    if (!this.popupOpen) {
    		this.selectedIndex += columns;
    		if (this.selectedIndex > RoomScreen.cellCount - 1) {
    		    this.selectedIndex = RoomScreen.cellCount - 1;
    		}
    	    }
    	} else if (Game.keyStates[4]) {
    	    if (!this.popupOpen) {
    		this.selectedIndex--;
    		// Stepping left from cell 0 wraps to the last cell, 5.
    		if (this.selectedIndex < 0) {
    		    this.selectedIndex = RoomScreen.cellCount - 1;
    		}
    	    }
    	} else if (Game.keyStates[6]) {
    	    if (!this.popupOpen) {
    		this.selectedIndex++;
    		// Stepping right onto a multiple of the column count resets to 0: from 2 the cursor
    		// reaches 3 and goes to 0, and from 5 it reaches 6 and also goes to 0.
    		if (this.selectedIndex % columns == 0) {
    		    this.selectedIndex = 0;
    		}
    	    }
    	}
    	super.processSoftKeys();
    	// Key flags are cleared after each pass, so a held key acts once per call.
    	BaseScreen.resetKeyStates();
    }

    /**
     * Per-tick logic: counts down both cooldowns, rebuilds the three soft keys from room state,
     * then updates the chat box, popup and background.
     */
    public final void update() {

	if (actionCooldown > 0) {
	    actionCooldown--;
	}

	if (chatCooldown > 0) {
	    chatCooldown--;
	}
	// An empty chat box means the soft keys serve the room; once text is typed, the centre key
	// sends it and the right key belongs to the chat box.
	if (chatBox.getText().equals("")) {
	    leftSoftKey = menuCommand;
	    rightSoftKey = leaveCommand;
	    // A guest gets the ready toggle on the right key, relabelled to unready once its own entry
	    // is ready; the host gets the start key instead.
	    if (hostId != TerrainMidlet.localPlayer.playerId) {
		rightSoftKey = readyCommand;
		readyCommand.label = unnamed.LocaleText.readyLabel();
		for (int i = 0; i < players.size(); i++) {
		    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
		    if (player.playerId == TerrainMidlet.localPlayer.playerId && player.ready) {
			readyCommand.label = unnamed.LocaleText.unreadyLabel();
			// The centre key chosen here is always replaced by the check below, which leaves a
			// ready guest with none.
			if (actionCooldown == 0)
			    centerSoftKey = readyCommand;
			else
			    centerSoftKey = null;
		    }
		}
	    } else {
		rightSoftKey = startCommand;
		startCommand.label = unnamed.LocaleText.startLabel();
	    }

	    // Only a guest who is already ready loses the centre key; the host and anyone not ready get
	    // the item-slot key, which overrides the key chosen above.
	    if (hostId != TerrainMidlet.localPlayer.playerId
		    && ((unnamed.PlayerInfo) players.elementAt(localIndex)).ready)
		centerSoftKey = null;
	    else
		centerSoftKey = itemSlotCommand;
	    // The overrides run in order: an open popup or gunner bar first clears both side keys,
	    // then puts Close on the right, and the gunner bar also takes the centre key for
	    // confirming its pick.
	    if (this.gunnerBarOpen || this.popupOpen) {
		rightSoftKey = null;
		leftSoftKey = null;
	    }
	    if (this.popupOpen || this.gunnerBarOpen) {
		rightSoftKey = closeCommand;
	    }
	    if (this.gunnerBarOpen) {
		centerSoftKey = gunnerCommand;
	    }
	} else {
	    centerSoftKey = chatCommand;
	    rightSoftKey = chatBox.softKey;
	}
	chatBox.update();
	popup.update();
	unnamed.Background.update();
    }

    /**
     * Draws back to front: sky strip, background, floor tiles, seated players, room text, item
     * grid, map thumbnail, then the popup or gunner bar, the chat box and the base overlay.
     */
    public final void paint(Graphics g) {
	BaseScreen.clearBackground(g);
	for (int j = 0; j < BaseScreen.screenWidth; j += 32) {
	    // Tiles 32 pixels wide across the width, 159 pixels above the bottom.
	    g.drawImage(tileImage, j, BaseScreen.screenHeight - 144 - 15, 0);
	}
	unnamed.Background.paint(g);

	// Two floor rows: j = 0 gives screenHeight - 68 and j = 1 gives screenHeight - 116.
	for (int j = 0; j < 2; j++) {
	    for (int i = 0; i < BaseScreen.screenWidth; i += 32) {
    		g.drawImage(tileImages[4], i, BaseScreen.screenHeight - 48 * (j + 1) - 20, 0);
	    }
	}
	for (int i = 0; i < seatCount; i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    // Entries with id -1 are empty seats and draw nothing.
	    if (player.playerId != -1) {
		// Even seats face one way and shift 2 pixels right, odd seats face the other way and shift
		// 2 pixels left.
		int side = (i % 2 == 0) ? 0 : 1;

		CharacterSprite.draw(player.kind, 5, seatX[i] + (side == 0 ? 2 : -2), seatY[i] + 13,
			side == 0 ? 2 : 0, g);
		drawIcon(player.level, seatX[i], seatY[i] - 15, 3, g);
		(i % 2 == 0 ? unnamed.Fonts.teamOneFont : unnamed.Fonts.teamTwoFont).drawString(g, player.name,
			seatX[i], seatY[i] + 15, 2);

		// Ready guests get "ok" and the host gets the host label at the same spot, so the two
		// never overlap.
		if (player.ready && player.playerId != this.hostId) {
		    unnamed.Fonts.font.drawString(g, "ok", seatX[i], seatY[i] - 32, 2);
		}
		if (player.playerId == this.hostId) {
		    unnamed.Fonts.font.drawString(g, unnamed.LocaleText.hostLabel(), seatX[i],
			    seatY[i] - 32, 2);
		}
	    }
	}
	/* MAP trên màn hình Phòng Chơi */
	if (BaseScreen.screenHeight > 300) {
	    try {
		if (mode == 5) {
		    // Counts the boss index from the end of mapData: with 12 entries, 10 maps and mapIndex
		    // 7, map is 12 - 3 = 9; any out-of-range index throws and is caught below.
		    int map = mapData.length - (MapData.count - mapIndex);
		    CharacterSprite.draw(bossIds[map],
			    Game.frameCount % 10 > 5 ? 0 : 1, BaseScreen.screenWidth / 2, seatY[0] + 13, 2, g);
		}
	    } catch (Exception e) {
		// bỏ qua lỗi khi vẽ map
	    }
	}

	// Small screens list room, status, map name and bet as text at the top; taller screens place
	// the same text lower and show a map thumbnail instead of the name line.
	if (BaseScreen.screenHeight < 300) {
	    unnamed.Fonts.font.drawString(g, unnamed.LocaleText.roomLabel() + ": " + roomNumber,
		    Game.centerX, 10, 2);
	    unnamed.Fonts.font.drawString(g, BoardListScreen.statusText, Game.centerX, 25, 2);
	    // mapIndex 100 stands for a random map and shows the fixed label instead of an entry from
	    // MapData.names.
	    unnamed.Fonts.font.drawString(g, mapIndex != 100 ? (mapIndex + 1) + ". " + MapData.names[mapIndex] : "Unknow",
		    Game.centerX, 40, 2);
	    unnamed.Fonts.font.drawString(g, bet + "~", Game.centerX, 55, 2);
	    ItemStock.drawBar(0, BaseScreen.screenHeight - 50, g);
	} else {
	    unnamed.Fonts.font.drawString(g, unnamed.LocaleText.roomLabel() + ": " + roomNumber,
		    Game.centerX, 85, 2);
	    unnamed.Fonts.font.drawString(g, BoardListScreen.statusText, Game.centerX, 100, 2);
	    unnamed.Fonts.font.drawString(g, bet + "~", Game.centerX, 115, 2);
	    ItemStock.drawBar(0, BaseScreen.screenHeight - 50, g);
	}

	this.drawSlots(g, this.originX, this.originY);

	if (BaseScreen.screenHeight > 300) {
	    g.setColor(0xffffff);
	    g.fillRect(Game.centerX - 38, 13, 76, 46);

	    // The thumbnail sits on a white 76 by 46 box centred at y 36, with frameImage drawn over
	    // it.
	    if (mapIndex != 100) {
		g.drawImage(mapImages[mapIndex], Game.centerX, 36, 3);
		unnamed.Fonts.font.drawString(g, (mapIndex + 1) + ". " + MapData.names[mapIndex],
			Game.centerX, 70, 2);
	    } else {
		g.drawImage(randomMapImage, Game.centerX, 36, 3);
		unnamed.Fonts.font.drawString(g, "Unknow", Game.centerX, 70, 2);
	    }
	    g.drawImage(frameImage, Game.centerX, 36, 3);
	}

	if (this.popupOpen) {
	    // The subtraction binds before the shift, so this centres the popup: a width of 240 and a
	    // popup of 100 give x = 70.
	    int x = BaseScreen.screenWidth - popup.width >> 1;
	    int y = originY - 102;
	    ItemStock.drawFrame((byte) 1, x - 5, y - 15, g);
	    ItemStock.drawPopup(popup, x, y, g);
	}
	if (this.gunnerBarOpen) {
	    drawGunnerBar(this.originX - 72, this.originY - 20, g);

	    // The gunner being picked is drawn beside the grid, switching between frames 4 and 5 as
	    // the frame counter runs.
	    CharacterSprite.draw(SlotSelectScreen.selected, Game.frameCount % 5 > 2 ? 5 : 4,
		    this.originX + ItemType.gridColumns * 18 + 12,
		    this.originY + 30, 2, g);
	}
	// Resets translation and clip so the chat box and the base paint draw in screen coordinates,
	// whatever earlier drawing left behind.
	g.translate(-g.getTranslateX(), -g.getTranslateY());
	g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
	if (!this.chatBox.getText().equals("")) {
	    this.chatBox.paint(g);
	}
	super.paint(g);
    }

    /**
     * Each icon is a 12 by 12 cell stacked down iconSheet, so icon 3 comes from y 36.
     */
    public static void drawIcon(byte icon, int x, int y, int anchor, Graphics g) {
	g.drawRegion(iconSheet, 0, icon * 12, 12, 12, 0, x, y, anchor);
    }

    private void drawGunnerBar(int x, int y, Graphics g) {
	// Nine cells, matching the modulo 9 used when the arrows move the selection.
	for (int i = 0; i < 9; i++) {
	    if (i == SlotSelectScreen.selected) {
		g.setColor(Game.frameCount % 10 > 5 ? 0xffff00 : 0xff0000);
		g.fillRect(x + i * 26 - 1, y - 1, 26, 18);
	    }
	    // Each cell is a 24x16 region taken 16 pixels apart down gunnerSheet; cells are laid out
	    // every 26 pixels, and the selected one gets a blinking yellow and red highlight.
	    g.drawRegion(gunnerSheet, 0, i << 4, 24, 16, 0, x + i * 26, y, 0);
	}
    }

    /**
     * Re-applies the item slots each time the screen is shown and stops the character animation
     * flag.
     */
    public final void activate() {
	super.activate();
	this.refreshSlotTypes();
	CharacterSprite.animating = false;
    }

    private void drawSlots(Graphics g, int x, int y) {
	// The highlight is hidden while the popup is open.
	int selected = !popupOpen ? selectedIndex : -1;
	ItemType.drawGrid(g, this.slotTypes, selected, x, y);
	// Only the last two cells get a number: with six cells, cell 5 shows item type 13's stock at x
	// + 45 and cell 4 shows type 12's at x + 27.
	for (int i = 0; i < this.slotTypes.length; i++) {
	    if (i == this.slotTypes.length - 1) {
		drawNumber(ItemStock.getItemType(13).stock, x + 36 + 9, y + 28, g);
	    }
	    if (i == this.slotTypes.length - 2) {
		drawNumber(ItemStock.getItemType(12).stock, x + 18 + 9, y + 28, g);
	    }
	}
    }

    private static void drawNumber(int number, int x, int y, Graphics g) {
	unnamed.Fonts.teamTwoFont.drawString(g, String.valueOf(number), x, y, 0);
    }

    /**
     * Returns the empty string when no player has the id.
     */
    public final String getPlayerName(int id) {
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId == id) {
		return player.name;
	    }
	}
	return "";
    }

    /**
     * Keeps the given vector itself, not a copy, marks the host ready and records the local seat;
     * if the local player is not in the list, localIndex keeps its old value.
     */
    public final void enterRoom(int hostId, int bet, Vector players) {
	this.bet = bet;
	this.players = players;
	setHost(hostId);

	for (int index = 0; index < players.size(); index++) {
	    if (((unnamed.PlayerInfo) players.elementAt(index)).playerId == TerrainMidlet.localPlayer.playerId) {
		this.localIndex = index;
		return;
	    }
	}
    }

    /**
     * The player whose id matches hostId is marked ready, as the host is always shown as
     * ready.
     */
    public final void setHost(int id) {
	this.hostId = id;
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId == this.hostId) {
		player.ready = true;
	    }
	}
    }

    /**
     * If id is not in the list, index is -1 and the seat array access throws.
     */
    public final void showSpeech(int id, String text) {
	int index = indexOfPlayer(id);
	new unnamed.Tooltip().show(90, this.seatX[index], this.seatY[index] - 10, text);
    }

    /**
     * Blanks the entry in place instead of removing it, so the other players keep their seat
     * indices; if the entry was the local seat, the slots are re-applied.
     */
    public final void removePlayer(int id) {
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId == id) {
		player.playerId = -1;
		player.name = "";
		player.ready = false;
		if (i == this.localIndex) {
		    refreshSlotTypes();
		}
	    }
	}
    }

    /**
     * Every guest becomes not ready and the host stays ready, in one pass.
     */
    public final void refreshReadyFlags() {
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId == this.hostId) {
		player.ready = true;
	    } else {
		player.ready = false;
	    }
	}
    }

    /**
     * Updates every entry with the id; an unknown id changes nothing.
     */
    public final void setReady(int id, boolean ready) {
	for (int i = 0; i < this.players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) this.players.elementAt(i);
	    if (player.playerId == id) {
		player.ready = ready;
	    }
	}
    }

    /**
     * A new bet clears every ready flag, including the host's, so each player has to
     * confirm again.
     */
    public final void setBet(int bet) {
    	this.bet = bet;
    	for (int i = 0; i < players.size(); i++) {
    	    ((unnamed.PlayerInfo) players.elementAt(i)).ready = false;
    	}
    }

    /**
     * The chat box sees keys only while no dialog is active; the base screen always gets them
     * afterwards.
     */
    public final void onKeyPressed(int keyCode) {
	if (Game.activeDialog == null) {
	    this.chatBox.keyPressed(keyCode);
	}
	super.onKeyPressed(keyCode);
    }

    /**
     * Builds the room menu in a fixed order: host-only lock, unlock and bet, then invite, team
     * change, entries that need another player present, and finally gunner, info, report and
     * leave.
     */
    static void showRoomMenu(RoomScreen room) {
	Vector items = new Vector();
	if (room.hostId == TerrainMidlet.localPlayer.playerId) {
	    items.addElement(room.lockCommand);
	    items.addElement(room.unlockCommand);
	    items.addElement(new unnamed.MenuItem(unnamed.LocaleText.betLabel(), new BetAction(room)));
	}

	unnamed.MenuItem changeTeam = new unnamed.MenuItem(unnamed.LocaleText.changeTeamLabel(),
		new ChangeTeamAction(room));
	unnamed.MenuItem kickCommand = new unnamed.MenuItem("Kick..", new ShowKickListAction(room));
	// Invite is offered to the host always, and to a guest only while that guest is not ready.
	if (!((unnamed.PlayerInfo) room.players.elementAt(room.localIndex)).ready
		|| room.hostId == TerrainMidlet.localPlayer.playerId) {
	    items.addElement(room.inviteCommand);
	}
	if (room.hostId == TerrainMidlet.localPlayer.playerId) {
	    items.addElement(changeTeam);
	}

	// Stops at the first occupied seat that is not the local player's; an empty room leaves out
	// settings, kick and the player list.
	boolean hasOthers = false;
	for (int i = 0; i < room.players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) room.players.elementAt(i);
	    if (player.playerId != TerrainMidlet.localPlayer.playerId && player.playerId != -1) {
		hasOthers = true;
		break;
	    }
	}
	if (hasOthers) {
	    items.addElement(room.roomSettingsCommand);
	}
	if (hasOthers && room.hostId == TerrainMidlet.localPlayer.playerId) {
	    items.addElement(kickCommand);
	}
	if (hasOthers) {
	    items.addElement(new unnamed.MenuItem(unnamed.LocaleText.playerListLabel(), new ShowPlayerListAction(room)));
	}
	items.addElement(new unnamed.MenuItem(unnamed.LocaleText.gunnerLabel(), new ShowGunnerBarAction(room)));
	items.addElement(room.infoCommand);
	items.addElement(room.reportCommand);
	items.addElement(room.leaveCommand);
	Game.menu.show(items);
    }

    static void quitRoom() {
	unnamed.NetworkSession.getInstance().requestQuit(true, -1);
	Game.showNotice(unnamed.LocaleText.waitingText());
    }

    /**
     * Reads the local seat through localIndex, so enterRoom must have found the player; a guest
     * without money for the bet gets a notice and nothing is sent.
     */
    static void toggleReady(RoomScreen room) {
	if (room.actionCooldown != 0) {
	    return;
	}
	boolean becomeReady;
	// becomeReady is true when the local player is not yet ready, so the call asks to become
	// ready; when already ready it sends false without a money check or cooldown.
	if (becomeReady = !((unnamed.PlayerInfo) room.players.elementAt(room.localIndex)).ready) {
	    if (TerrainMidlet.localPlayer.money < room.bet) {
		Game.showNotice(unnamed.LocaleText.readyNoMoneyText());
		return;
	    }
	    room.actionCooldown = 30;
	}
	Game.showWaiting(unnamed.LocaleText.readyingText());
	if (becomeReady) {
	    // Items are sent only when becoming ready, so the server has the slot choice before the
	    // ready flag.
	    unnamed.NetworkSession.getInstance().sendItems(room.slotTypes);
	}
	unnamed.NetworkSession.getInstance().setReady(becomeReady);
    }

    static void disconnectRoom() {
	unnamed.NetworkSession.getInstance().disconnect();
	Game.showWaiting(unnamed.LocaleText.waitingText());
    }

    /**
     * Runs the settings action directly rather than through a menu item.
     */
    static void showRoomSettingsMenu(RoomScreen room) {
	new RoomMenuAction(room).run();
    }

    /**
     * Static accessors that take the room let other classes in the package read and change its
     * private fields.
     */
    static int getSelectedIndex(RoomScreen room) {
	return room.selectedIndex;
    }

    static boolean isPopupOpen(RoomScreen room) {
	return room.popupOpen;
    }

    static void setPopupOpen(RoomScreen room, boolean popupOpen) {
	room.popupOpen = popupOpen;
    }

    /**
     * The tooltip moves 16 pixels per cell index from the grid origin; a negative slot value shows
     * the fixed empty-slot text instead of an item name.
     */
    static void showSlotTooltip(RoomScreen room) {
	room.tooltip.show(20, room.originX + 10 + (room.selectedIndex << 4), room.originY,
		room.slotTypes[room.selectedIndex] >= 0 ? ItemType.itemNames[room.slotTypes[room.selectedIndex]]
			: "Slot Tr\u1ed1ng");
    }

    static boolean isGunnerBarOpen(RoomScreen room) {
	return room.gunnerBarOpen;
    }

    static void setGunnerBarOpen(RoomScreen room, boolean gunnerBarOpen) {
	room.gunnerBarOpen = gunnerBarOpen;
    }

    /**
     * Ignores its argument and returns the global map count.
     */
    static int getMapCount(RoomScreen room) {
	return MapData.count;
    }

    /** The centre key on the item grid: picks or places an item. */
    static void selectSlotItem() {
	new ActionSlotAction(Game.roomScreen).run();
    }

    /** Back in the room: its music, at the stored volume. */
    static void applyMusicSetting() {
	TerrainMidlet.selectMusic(1);
	TerrainMidlet.setVolume(unnamed.AvatarCache.readByte("sound"));
	TerrainMidlet.startSound();
    }

    static byte getColumns(RoomScreen room) {
	return room.columns;
    }

    /**
     * Setting activeDialog routes keys to the dialog instead of the chat box, as in confirmLeave.
     */
    static void showModeSelect(RoomScreen room) {
	Game.inputDialog.show(unnamed.LocaleText.modeSelectText(), new ModeConfirmAction(), new CancelAction(), 3);
	Game.activeDialog = Game.inputDialog;
    }

    static void showBetSelect(RoomScreen room) {
	Game.inputDialog.show(unnamed.LocaleText.betSelectText(), new SendBetAction(room), new CancelAction(), 0);
	Game.activeDialog = Game.inputDialog;
    }

    /** Opens the gunner bar at the player's own gunner; the centre key asks for the one picked. */
    final void showGunnerBar() {
	SlotSelectScreen.selected = TerrainMidlet.localPlayer.kind;
	gunnerCommand = new unnamed.MenuItem(unnamed.LocaleText.selectionCenterLabel(), new ConfirmSlotAction(Game.slotScreen));
	gunnerBarOpen = true;
	showGunnerName();
    }

    /**
     * Shows the name for 40 ticks, centred 24 pixels above the grid.
     */
    private void showGunnerName() {
	tooltip.show(40, Game.centerX, originY - 24, gunnerNames[SlotSelectScreen.selected]);
    }

    /** A player's new gunner, shown on its seat (69). */
    public final void setKind(int id, byte kind) {
	for (int i = 0; i < players.size(); i++) {
	    unnamed.PlayerInfo player = (unnamed.PlayerInfo) players.elementAt(i);
	    if (player.playerId == id) {
		player.kind = kind;
	    }
	}
    }
}
