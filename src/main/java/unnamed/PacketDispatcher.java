/*
 * Turns each server packet into client state changes. handleMessage switches on the packet's type
 * code, reads that type's fields from the packet's input stream in a fixed order, and hands them
 * to static screens, managers and the RoomController stored through setController. A few cases
 * reply at once over NetworkSession, and case 90 runs a chain of pack requests that loads data in
 * the order 2, 0, 1, 3. Battle cases 22/84, 93, 95 and 96 park the calling thread on waitLock
 * while the battle screen is showing, and cases 50 and 14 release it with notifyAll. Cases 20 and
 * 24 share the turnPending flag under a lock on Game.class.
 */
package unnamed;

import selnoVo.TerrainMidlet;
import selnoVo.Resources;
import selnoVo.GameUtils;
import selnoVo.RewardMessage;
import selnoVo.TileData;
import selnoVo.LoginScreen;
import selnoVo.ItemType;
import selnoVo.PlayerManager;
import selnoVo.Game;
import selnoVo.Stats;
import selnoVo.ItemStock;
import selnoVo.SlotSelectScreen;
import selnoVo.BoardListScreen;
import selnoVo.Cannon;
import selnoVo.Unit;
import selnoVo.CharacterSprite;
import selnoVo.RoomScreen;
import selnoVo.RoomListScreen;

import java.io.IOException;
import java.util.Vector;

/**
 * A single dispatcher obtained through getInstance. Its only instance state is the controller
 * reference; the lock object and the turn flag are static.
 */
public final class PacketDispatcher {

    /**
     * Receives the calls that need an instance rather than static RoomController methods (cases
     * 35, 11, 17, 86 and 48). It is null until setController runs, and a packet of those types
     * that arrives earlier throws inside handleMessage, where the catch prints the trace and drops
     * the rest of that packet.
     */
    private RoomController controller;

    /**
     * Created lazily by getInstance and returned on every later call.
     */
    private static PacketDispatcher instance;

    /**
     * Monitor that paces battle playback. Cases 22/84, 93, 95 and 96 wait on it while the battle
     * screen is current, and cases 50 and 14 call notifyAll on it. Because the field is public and
     * static, code outside this class holding the same object can also wake a waiting thread.
     */
    public static Object waitLock = new Object();

    /**
     * True from the moment case 20 shows the start message until the next case 24 closes it. Both
     * cases read and write the flag inside synchronized (Game.class), so setting it and clearing
     * it never interleave.
     */
    private static boolean turnPending;

    /**
     * Returns the stored dispatcher, creating it on the first call.
     */
    public static PacketDispatcher getInstance() {
        if (instance == null) {
            instance = new PacketDispatcher();
        }
        return instance;
    }

    /**
     * Called once the connection is established; it shows the notice and logs the event.
     */
    public final void onConnectOk() {
        RoomController.showNotice();
        GameUtils.log("connect ok");
    }

    /**
     * On a failed connection it asks RoomController to fetch the server address.
     */
    public final void onConnectFail() {
        RoomController.fetchServerAddress();
        GameUtils.log("connect fail");
    }

    /**
     * When the link closes, the client returns to the login screen.
     */
    public final void onClosed() {
        RoomController.returnToLogin();
    }

    /**
     * Each case consumes its fields in exactly the order the server wrote them, so adding,
     * dropping or reordering a read shifts every later value in that packet. Any exception, such
     * as an IOException from a short packet, an index out of range or an InterruptedException from
     * a wait, lands in the catch at the end. The trace is printed, the rest of the packet is
     * skipped, and any state set before the failure stays set. Types with no case are ignored.
     */
    public final void handleMessage(Packet packet) {
        // A null packet is ignored without logging.
        if (packet == null) {
            return;
        }
        try {
            // Logged before parsing, so the type of a packet that later fails still appears in the
            // log.
            GameUtils.log("msg= " + packet.type);
            switch (packet.type) {
                case 3: {
                    GameUtils.log("TOI DAY");
                    System.currentTimeMillis();
                    // Before reading the login payload, the client answers with a type-42 packet
                    // holding a single int 0. Any IOException from building it is swallowed, and
                    // cleanup runs after send.
                    NetworkSession session = NetworkSession.getInstance();
                    GameUtils.log("PING 42");
                    Packet ping = new Packet(42);
                    try {
                        ping.output().writeInt(0);
                    } catch (IOException ignored) {
                    }
                    session.connection.send(ping);
                    ping.cleanup();
                    // The local player is replaced with a fresh PlayerInfo on every type-3 packet.
                    // Fields not read here keep PlayerInfo's defaults until another packet sets
                    // them, for example case 87 for the name.
                    TerrainMidlet.localPlayer = new PlayerInfo();
                    TerrainMidlet.localPlayer.playerId = packet.input().readInt();
                    TerrainMidlet.localPlayer.money = packet.input().readInt();
                    TerrainMidlet.localPlayer.kind = packet.input().readByte();
                    TerrainMidlet.localPlayer.setScore(packet.input().readInt());
                    GameUtils.log("TOI DAY 2");
                    // Exactly 22 item entries follow, each a count byte and a price short. The
                    // loop index becomes the item id, so the first entry is id 0 and the last is
                    // id 21.
                    Vector listaUnidades = new Vector();
                    for (int i = 0; i < 22; i++) {
                        GameUtils.log("i=" + i);
                        byte cantidad = packet.input().readByte();
                        short precio = packet.input().readShort();
                        ItemType unidad = new ItemType((byte) i, cantidad, precio);
                        listaUnidades.addElement(unidad);
                    }
                    ItemStock.setItemTypes(listaUnidades);
                    GameUtils.log("TOI DAY 3");
                    // Slots 0 to 2 are not on the wire: they get locked value 1 and price 0. Slots
                    // 3 to 8 each read a byte and a short, and the short is scaled by 1000, so a
                    // price field of 15 becomes 15000.
                    for (int i = 0; i < 9; i++) {
                        if (i < 3) {
                            SlotSelectScreen.locked[i] = 1;
                            SlotSelectScreen.prices[i] = 0;
                        } else {
                            SlotSelectScreen.locked[i] = packet.input().readByte();
                            SlotSelectScreen.prices[i] = packet.input().readShort() * 1000;
                        }
                    }
                    // The first string is read only to move past it; the second becomes
                    // Resources.name.
                    packet.input().readUTF();
                    Resources.name = packet.input().readUTF();
                    // Room slots are reset before the main menu opens.
                    Game.roomScreen.resetSlots();
                    Game.openMainMenu();
                    break;
                }
                case 32:
                    // The status byte here and the code byte in type 33 are passed to
                    // RoomController without further parsing.
                    byte status = packet.input().readByte();
                    RoomController.handleStatus(status);
                    break;
                case 33:
                    byte code = packet.input().readByte();
                    RoomController.handleCode(code);
                    break;
                case 84:
                // Types 84 and 22 share one layout. Optional fields depend on kind: 17 and 19 add
                // a subtype byte; 14 and 40 add an angle byte plus one skipped byte; 44, 45 and 47
                // add an angle byte without the extra one. The order of these three checks must
                // match the wire order.
                case 22: {
                    GameUtils.log("FIRE ARMY");
                    byte unitId = packet.input().readByte();
                    byte kind = packet.input().readByte();
                    short fromX = packet.input().readShort();
                    short fromY = packet.input().readShort();
                    short targetIdx = packet.input().readShort();
                    // Subtype stays 0 for any kind that does not carry one.
                    byte subtype = 0;
                    if (kind == 17 || kind == 19) {
                        subtype = packet.input().readByte();
                    }
                    if (kind == 14 || kind == 40) {
                        Cannon.angle = packet.input().readByte();
                        packet.input().readByte();
                    }
                    if (kind == 44 || kind == 45 || kind == 47) {
                        Cannon.angle = packet.input().readByte();
                        GameUtils.log("ANGLE= " + Cannon.angle);
                    }
                    byte power = packet.input().readByte();
                    // The shot count is stored in Cannon.shotCount and reused as the outer array
                    // length. Each shot then gives a step count and that many x,y short pairs. For
                    // example, two shots of 3 and 1 steps take 2+12 and 2+4, so 20 bytes follow
                    // the shot-count byte.
                    int nbull = Cannon.shotCount = packet.input().readByte();
                    GameUtils.log("NBULL= " + nbull);
                    short[][] xvalues = new short[nbull][];
                    short[][] yvalues = new short[nbull][];
                    for (int i = 0; i < nbull; i++) {
                        // A negative step count makes the array allocation throw, which ends this
                        // packet in the outer catch.
                        int nsteps = packet.input().readShort();
                        short[] xvals = new short[nsteps];
                        short[] yvals = new short[nsteps];
                        for (int k = 0; k < nsteps; k++) {
                            xvals[k] = packet.input().readShort();
                            yvals[k] = packet.input().readShort();
                        }
                        xvalues[i] = xvals;
                        yvalues[i] = yvals;
                    }
                    // unitId indexes PlayerManager.players directly, so it must lie inside that
                    // array.
                    PlayerManager.players[unitId].fire(
                            unitId, fromX, fromY, kind, xvalues, yvalues, power, subtype, targetIdx);
                    // While the battle screen shows, this handleMessage call does not return until
                    // another thread notifies waitLock. Off the battle screen it returns at once.
                    if (Game.currentScreen == Game.battleScreen) {
                        synchronized (waitLock) {
                            waitLock.wait();
                        }
                    }
                    break;
                }
                // Four fields are forwarded to the controller's sendSms in wire order.
                case 35: {
                    String inviteSender = packet.input().readUTF();
                    boolean freePlay = packet.input().readBoolean();
                    String inviteName = packet.input().readUTF();
                    String inviteAuth = packet.input().readUTF();
                    this.controller.sendSms(inviteSender, freePlay, inviteName, inviteAuth);
                    break;
                }
                // Types 46 and 45 each carry one string, shown through showMessage and showText
                // respectively.
                case 46:
                    String friendNotice = packet.input().readUTF();
                    RoomController.showMessage(friendNotice);
                    break;
                case 45:
                    String message = packet.input().readUTF();
                    RoomController.showText(message);
                    break;
                case 44: {
                    // Ranking rows have no count. The loop reads three strings per row while
                    // available() reports bytes left, so a row cut short throws and none of the
                    // rows already read are shown.
                    Vector records = new Vector();
                    while (packet.input().available() > 0) {
                        TextRecord record = new TextRecord();
                        record.first = packet.input().readUTF();
                        record.second = packet.input().readUTF();
                        record.third = packet.input().readUTF();
                        records.addElement(record);
                        GameUtils.log(record.first + " " + record.second + " " + record.third);
                    }
                    RoomController.showRanking(records);
                    break;
                }
                case 63: {
                    String targetPlayer = packet.input().readUTF();
                    String dataKey = packet.input().readUTF();
                    String recipient = packet.input().readUTF();
                    // The second and third strings are wrapped in a DataMessage, which is sent
                    // keyed by the first.
                    Game.sendData(targetPlayer, new DataMessage(dataKey, recipient));
                    GameUtils.log("text: " + targetPlayer + "    data: " + dataKey + "    to: " + recipient);
                    break;
                }
                case 29: {
                    // Uses the same count-free loop as the ranking list. Each entry has seven
                    // fields, and the ready flag is true for any nonzero byte.
                    Vector onlinePlayers = new Vector();
                    while (packet.input().available() > 0) {
                        PlayerInfo entry = new PlayerInfo();
                        entry.playerId = packet.input().readInt();
                        entry.name = packet.input().readUTF();
                        entry.money = packet.input().readInt();
                        entry.kind = packet.input().readByte();
                        entry.ready = packet.input().readByte() != 0;
                        entry.highScore = packet.input().readInt();
                        entry.percent = packet.input().readInt();
                        onlinePlayers.addElement(entry);
                    }
                    RoomController.showOnlinePlayers(onlinePlayers);
                    break;
                }
                // Type 70 here and type 42 below are accepted, and their payloads are left unread.
                case 70:
                    break;
                case 7: {
                    // While the room screen is current, the board list is dropped without being
                    // read.
                    if (Game.currentScreen == Game.roomScreen) {
                        break;
                    }
                    Vector boardVec = new Vector();
                    // The room id is read as a signed byte into an int and cast back when stored,
                    // so its value is unchanged.
                    int roomId = packet.input().readByte();
                    while (packet.input().available() > 0) {
                        BoardEntry info = new BoardEntry();
                        info.id = packet.input().readByte();
                        info.playerCount = packet.input().readByte();
                        info.size = packet.input().readByte();
                        info.locked = packet.input().readBoolean();
                        info.bet = packet.input().readInt();
                        // One boolean between the bet and the owner name is skipped.
                        packet.input().readBoolean();
                        info.ownerName = packet.input().readUTF();
                        info.team = packet.input().readByte();
                        boardVec.addElement(info);
                    }
                    // The dialog closes before the list screen is filled and activated.
                    Game.closeDialog();
                    Game.boardList.roomNumber = (byte) roomId;
                    BoardListScreen.setItems(boardVec);
                    Game.boardList.activate();
                    GameUtils.log("NhanM_BOARDLIST size: " + boardVec.size());
                    break;
                }
                case 76: {
                    // Room number and mode go to RoomScreen statics; board id and name go to
                    // BoardListScreen.setStatus.
                    RoomScreen.roomNumber = packet.input().readByte();
                    byte boardId = packet.input().readByte();
                    String boardName = packet.input().readUTF();
                    RoomScreen.mode = packet.input().readByte();
                    GameUtils.log("boardID= " + boardId + " boardName= " + boardName);
                    BoardListScreen.setStatus(boardId, boardName);
                    break;
                }
                case 36: {
                    // Friend entries carry only an id and a name.
                    Vector listaAmigos = new Vector();
                    while (packet.input().available() > 0) {
                        PlayerInfo friend = new PlayerInfo();
                        friend.playerId = packet.input().readInt();
                        friend.name = packet.input().readUTF();
                        listaAmigos.addElement(friend);
                    }
                    RoomController.showFriends(listaAmigos);
                    break;
                }
                case 8: {
                    // Two bytes after the host id and bet are skipped. Each slot starts with an
                    // id, and -1 marks an empty slot that gets an empty name and reads nothing
                    // more, so the next int belongs to the following slot.
                    int hostId = packet.input().readInt();
                    int bet = packet.input().readInt();
                    packet.input().readByte();
                    packet.input().readByte();
                    Vector layoutEntries = new Vector();
                    while (packet.input().available() > 0) {
                        PlayerInfo slotInfo = new PlayerInfo();
                        slotInfo.playerId = packet.input().readInt();
                        if (slotInfo.playerId == -1) {
                            slotInfo.name = "";
                        } else {
                            slotInfo.name = packet.input().readUTF();
                            slotInfo.money = packet.input().readInt();
                            slotInfo.flags = packet.input().readShort();
                            slotInfo.setScore(packet.input().readInt());
                            slotInfo.kind = packet.input().readByte();
                            slotInfo.ready = packet.input().readBoolean();
                        }
                        layoutEntries.addElement(slotInfo);
                    }
                    // soloMode is cleared here, which makes case 20 activate the battle screen
                    // when the match starts.
                    Game.closeDialog();
                    Resources.soloMode = false;
                    Game.roomScreen.enterRoom(hostId, bet, layoutEntries);
                    // This loop changes the PlayerInfo objects already passed to enterRoom,
                    // marking the host's entry ready before the screen is activated.
                    for (int j = 0; j < layoutEntries.size(); j++) {
                        PlayerInfo player = (PlayerInfo) layoutEntries.elementAt(j);
                        if (player.playerId == hostId) {
                            player.ready = true;
                        }
                    }
                    Game.roomScreen.activate();
                    break;
                }
                case 10: {
                    String infoText = packet.input().readUTF();
                    RoomController.showInfo(infoText);
                    break;
                }
                case 11: {
                    // A short before the kicked id is skipped.
                    packet.input().readShort();
                    int kickedId = packet.input().readInt();
                    this.controller.onKicked(kickedId);
                    GameUtils.log("NHAN M KICK id: " + kickedId);
                    break;
                }
                case 12: {
                    // The joining player is placed at the seat byte read first and is set not
                    // ready. The score int goes through setScore rather than a plain field.
                    PlayerInfo joined = new PlayerInfo();
                    byte seat = packet.input().readByte();
                    joined.playerId = packet.input().readInt();
                    joined.name = packet.input().readUTF();
                    joined.money = packet.input().readInt();
                    joined.flags = packet.input().readShort();
                    joined.setScore(packet.input().readInt());
                    joined.kind = packet.input().readByte();
                    joined.ready = false;
                    Game.roomScreen.setPlayer(seat, joined);
                    new StringBuffer(String.valueOf(joined.name)).append(" v\u1eeba v\u00e0o b\u00e0n.").toString();
                    GameUtils.log("<< joinBoard ID " + joined.playerId);
                    break;
                }
                case 17:
                    // The string is shown in an OK dialog through the controller.
                    String kickText = packet.input().readUTF();
                    this.controller.showOkDialog(kickText);
                    break;
                case 24: {
                    GameUtils.log("NEXT TURN");
                    // Unit.turnActive is cleared before the lock is taken.
                    byte nextIdx = packet.input().readByte();
                    Unit.turnActive = false;
                    // No frame runs between the turn's start and the closing of the start message.
                    synchronized (Game.class) {
                        PlayerManager.setNextPlayer(nextIdx);
                        Resources.turnTimer.reset();
                        if (turnPending) {
                            turnPending = false;
                            Game.closeDialog();
                        }
                    }
                    break;
                }
                case 74: {
                    // Sets the entry at slotKind plus SlotSelectScreen.slotStep in locked to 1, so
                    // kind 2 with step 3 sets entry 5. The money int replaces the local total
                    // rather than being subtracted from it.
                    byte slotKind = packet.input().readByte();
                    int moneyLeft = packet.input().readInt();
                    TerrainMidlet.localPlayer.money = moneyLeft;
                    SlotSelectScreen.locked[slotKind + SlotSelectScreen.slotStep] = 1;
                    Game.closeDialog();
                    GameUtils.log("<< buy gun " + slotKind + SlotSelectScreen.slotStep + " money con lai " + moneyLeft);
                    break;
                }
                case 71:
                    // Moves the given player id to the given seat through RoomController.
                    int playerId = packet.input().readInt();
                    byte seat = packet.input().readByte();
                    RoomController.movePlayerToSeat(playerId, seat);
                    break;
                case 34:
                    int result = packet.input().readInt();
                    // A result of -1 means no details follow, and only the end text is shown.
                    // Otherwise nine fields follow, and a throwaway PlayerInfo is used only to
                    // turn totalScore into levelInfo's stage and percent for the message.
                    if (result != -1) {
                        String teamWinner = packet.input().readUTF();
                        int timeTaken = packet.input().readInt();
                        int totalScore = packet.input().readInt();
                        int totalMoney = packet.input().readInt();
                        int soldiers = packet.input().readInt();
                        int enemyKills = packet.input().readInt();
                        int babyKills = packet.input().readInt();
                        int playerKills = packet.input().readInt();
                        int deaths = packet.input().readInt();
                        PlayerInfo scoreRecord = new PlayerInfo();
                        scoreRecord.setScore(totalScore);
                        String winnerMsg =
                                LocaleText.getWinnerText() + ": " + teamWinner + ". "
                                        + LocaleText.getTimeText() + ": " + timeTaken + "~. "
                                        + "Level: " + scoreRecord.levelInfo.stage + "+"
                                        + scoreRecord.levelInfo.percent + "%. "
                                        + LocaleText.getMoneyText() + ": " + totalMoney + ". "
                                        + LocaleText.getLevelText() + ": " + (soldiers + babyKills) + ". "
                                        + LocaleText.getKillsText() + ": " + enemyKills + " .Kill/Dead: "
                                        + playerKills + "/" + deaths;
                        Game.showMessage(winnerMsg);
                    } else {
                        Game.showMessage(LocaleText.getEndText());
                    }
                    break;
                case 89: {
                    GameUtils.log("SEND BOSS");
                    // The boss count is a signed byte read into an int. Each boss's data goes into
                    // roomScreen.pendingBosses and its x,y into parallel arrays that addBosses
                    // receives after the loop, so index j in both arrays is boss j.
                    int bossCount = packet.input().readByte();
                    short[] x = new short[bossCount];
                    short[] y = new short[bossCount];
                    for (int j = 0; j < bossCount; j++) {
                        PlayerInfo bossData = new PlayerInfo();
                        bossData.playerId = packet.input().readInt();
                        bossData.name = packet.input().readUTF();
                        bossData.flags = packet.input().readShort();
                        bossData.kind = packet.input().readByte();
                        bossData.active = true;
                        x[j] = packet.input().readShort();
                        y[j] = packet.input().readShort();
                        Game.roomScreen.pendingBosses.addElement(bossData);
                    }
                    Resources.playerSet.addBosses(x, y);
                    GameUtils.log("HAS SEND BOSS");
                    break;
                }
                case 42:
                    break;
                case 51:
                    // unitIdx indexes PlayerManager.players; hp and the pixel byte go to setHp.
                    byte unitIdx = packet.input().readByte();
                    short hp = packet.input().readShort();
                    byte pixel = packet.input().readByte();
                    PlayerManager.players[unitIdx].setHp(hp, pixel);
                    System.out.println("Nhan Message: UPDATE HP: " + unitIdx + " nextHP: " + hp + " pixel= " + pixel);
                    break;
                case 88:
                    // Strings come in pairs: the first of each pair is kept as a label and the
                    // second is discarded. The labels array is replaced, not appended to.
                    byte labelCount = packet.input().readByte();
                    GameUtils.log("len= " + labelCount);
                    RoomListScreen.labels = new String[labelCount];
                    for (int i = 0; i < labelCount; i++) {
                        String val = packet.input().readUTF();
                        packet.input().readUTF();
                        RoomListScreen.labels[i] = val;
                    }
                    break;
                case 38:
                    // An id short and a length short precede the bytes, and the filled FilePacket
                    // goes to RoomController.cacheImage.
                    FilePacket filePacket = new FilePacket();
                    filePacket.id = packet.input().readShort();
                    byte[] fileBytes = new byte[packet.input().readShort()];
                    packet.input().read(fileBytes);
                    filePacket.bytes = fileBytes;
                    RoomController.cacheImage(filePacket);
                    break;
                case 86:
                    // Title, link and a kind byte go to the controller's prompt.
                    String alertTitle = packet.input().readUTF();
                    String alertLink = packet.input().readUTF();
                    byte alertKind = packet.input().readByte();
                    this.controller.showPrompt(alertTitle, alertLink, alertKind);
                    break;
                case 87: {
                    String myName = packet.input().readUTF();
                    GameUtils.log("myName= " + myName);
                    // Sets the name on the current local player, so this packet must arrive after
                    // case 3 has created that player.
                    TerrainMidlet.localPlayer.name = myName;
                    break;
                }
                case 4:
                    // The text is passed to RoomController.showLog.
                    String noticeText = packet.input().readUTF();
                    RoomController.showLog(noticeText);
                    break;
                case 75:
                    // Sets the map index, switches currentScreen to the room screen by direct
                    // assignment, and refreshes the ready flags.
                    byte mapId = packet.input().readByte();
                    GameUtils.log("Map ID = " + mapId);
                    Game.closeDialog();
                    RoomScreen.mapIndex = mapId;
                    Game.currentScreen = Game.roomScreen;
                    Game.roomScreen.refreshReadyFlags();
                    break;
                case 48:
                    String downloadText = packet.input().readUTF();
                    String downloadUrl = packet.input().readUTF();
                    this.controller.showDownload(downloadText, downloadUrl);
                    break;
                case 16:
                    // The ready state for the given player id goes to RoomController.
                    int readyPlayer = packet.input().readInt();
                    boolean isReady = packet.input().readBoolean();
                    RoomController.onReady(readyPlayer, isReady);
                    break;
                case 19:
                    // A short is skipped before the new bet.
                    packet.input().readShort();
                    int newBet = packet.input().readInt();
                    Game.roomScreen.setBet(newBet);
                    GameUtils.log("NHAN M - DAT TIEN CUOC: " + newBet);
                    break;
                case 52: {
                    int bonusPlayer = packet.input().readInt();
                    GameUtils.log(bonusPlayer + " whoBonus");
                    int bonusMoney = packet.input().readInt();
                    int money = packet.input().readInt();
                    // The third int is the player's new total, applied only when the bonus is for
                    // the local player. The bonus amount is shown only on the battle screen.
                    if (bonusPlayer == TerrainMidlet.localPlayer.playerId) {
                        TerrainMidlet.localPlayer.money = money;
                    }
                    if (Game.currentScreen == Game.battleScreen) {
                        Game.battleScreen.showMoneyBonus(bonusMoney, bonusPlayer);
                    }
                    GameUtils.log("<< BonusMoney ID " + bonusPlayer + " Money " + bonusMoney);
                    break;
                }
                case 93: {
                    byte unitIdFly = packet.input().readByte();
                    // Moves the unit and points the camera at it. Like the fire case, it then
                    // waits on waitLock while the battle screen is current.
                    short flyX = packet.input().readShort();
                    short flyY = packet.input().readShort();
                    GameUtils.log("FLY  x= " + flyX + " y= " + flyY);
                    PlayerManager.movePlayer(unitIdFly, flyX, flyY);
                    Resources.cameraView.setTarget(unitIdFly);
                    if (Game.currentScreen == Game.battleScreen) {
                        synchronized (waitLock) {
                            waitLock.wait();
                        }
                    }
                    break;
                }
                case 50: {
                    // Ends a battle: the result is shown, the ready flags are refreshed and
                    // actionCooldown is set to 5. notifyAll then releases a thread parked in one
                    // of the waiting cases.
                    byte outcome = packet.input().readByte();
                    byte scoreDelta = packet.input().readByte();
                    int winMoney = packet.input().readInt();
                    Game.battleScreen.showResult(outcome, scoreDelta, winMoney);
                    Game.roomScreen.refreshReadyFlags();
                    Game.roomScreen.actionCooldown = 5;
                    GameUtils.log("<< team Win " + outcome + " moneyBonus " + winMoney);
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                    break;
                }
                case 26:
                    byte itemPlayer = packet.input().readByte();
                    // The true and 0 arguments are fixed for every item use this case reports.
                    byte itemType = packet.input().readByte();
                    GameUtils.log("USED ITEM");
                    PlayerManager.players[itemPlayer].useItem(itemType, true, 0);
                    break;
                case 20: {
                    GameUtils.log("START ARMY");
                    // Bosses from an earlier match are cleared first, since case 89 adds to this
                    // list.
                    Game.roomScreen.pendingBosses.removeAllElements();
                    byte mapIdx = packet.input().readByte();
                    byte turnSeconds = packet.input().readByte();
                    GameUtils.log("map ID = " + mapIdx);
                    // There are eight spawn slots. An x of -1 marks an empty slot whose y is not
                    // on the wire and is set to -1 here. For example, x values 120 then -1 read
                    // 120 and a y, then -1 with no y.
                    short[] sx = new short[8];
                    short[] sy = new short[8];
                    for (int i = 0; i < 8; i++) {
                        sx[i] = packet.input().readShort();
                        if (sx[i] != -1) {
                            sy[i] = packet.input().readShort();
                        } else {
                            sy[i] = -1;
                        }
                        GameUtils.log("X= " + sx[i] + " Y= " + sy[i]);
                    }
                    // No frame runs on a battle half set up.
                    synchronized (Game.class) {
                        // Both branches initialise the battle; only the non-solo branch activates
                        // the battle screen.
                        if (!Resources.soloMode) {
                            Game.battleScreen.initGame(mapIdx, turnSeconds, sx, sy);
                            Game.battleScreen.activate();
                        } else {
                            Game.battleScreen.initGame(mapIdx, turnSeconds, sx, sy);
                        }
                        // Each of slots 4 and 5 holding a value of 0 or more takes one from the
                        // stock of item types 12 and 13 respectively.
                        if (Game.roomScreen.slotTypes[4] >= 0) {
                            ItemStock.getItemType(12).stock--;
                        }
                        if (Game.roomScreen.slotTypes[5] >= 0) {
                            ItemStock.getItemType(13).stock--;
                        }
                        Game.closeDialog();
                        Game.loadDone = false;
                        Cannon.activate();
                        Game.showMessage(LocaleText.getStartMessage());
                        // Set last under the lock, so case 24 closes the start message only after
                        // it has been shown.
                        turnPending = true;
                    }
                    break;
                }
                case 30: {
                    // A page number precedes a count-free list of seven-field entries, all marked
                    // ready.
                    byte page = packet.input().readByte();
                    Vector players = new Vector();
                    while (packet.input().available() > 0) {
                        PlayerInfo player = new PlayerInfo();
                        player.playerId = packet.input().readInt();
                        player.name = packet.input().readUTF();
                        player.money = packet.input().readInt();
                        player.kind = packet.input().readByte();
                        player.setScore(packet.input().readInt());
                        player.highScore = packet.input().readInt();
                        player.percent = packet.input().readInt();
                        player.ready = true;
                        players.addElement(player);
                    }
                    RoomController.showPlayerPage(page, players);
                    break;
                }
                case 21: {
                    // Gives the unit a target point to move to. Case 53 instead places the unit
                    // and clears its target.
                    byte moveIdx = packet.input().readByte();
                    short mx = packet.input().readShort();
                    short my = packet.input().readShort();
                    GameUtils.log("MOVE");
                    PlayerManager.setPlayerTarget(moveIdx, mx, my);
                    break;
                }
                case 53: {
                    GameUtils.log("UPDATE XY");
                    byte playerIdx = packet.input().readByte();
                    short newX = packet.input().readShort();
                    short newY = packet.input().readShort();
                    PlayerManager.placePlayer(playerIdx, newX, newY);
                    // Setting targetIndex to -1 cancels any target the unit was moving toward.
                    PlayerManager.players[playerIdx].targetIndex = -1;
                    break;
                }
                case 92: {
                    // The count is a signed short, and the array is replaced each time.
                    int tileCount = packet.input().readShort();
                    TileData.destroyedTiles = new short[tileCount];
                    for (int k = 0; k < tileCount; k++) {
                        TileData.destroyedTiles[k] = packet.input().readShort();
                        GameUtils.log("tile destroy= " + TileData.destroyedTiles[k]);
                    }
                    break;
                }
                case 5: {
                    System.out.println("CHAT TO");
                    // A private message made of sender id, sender name and text.
                    ChatMessage cmsg = new ChatMessage();
                    cmsg.senderId = packet.input().readInt();
                    cmsg.senderName = packet.input().readUTF();
                    cmsg.text = packet.input().readUTF();
                    RoomController.addPrivateMessage(cmsg);
                    break;
                }
                case 6: {
                    Vector rooms = new Vector();
                    while (packet.input().available() > 0) {
                        // Each room entry is four bytes, of which the third is skipped.
                        SlotInfo room = new SlotInfo();
                        room.index = packet.input().readByte();
                        room.status = packet.input().readByte();
                        packet.input().readByte();
                        room.type = packet.input().readByte();
                        rooms.addElement(room);
                    }
                    Game.closeDialog();
                    Game.roomList.setItems(rooms);
                    Game.roomList.activate();
                    break;
                }
                case 9:
                    // RoomController.showChat receives the text first and the sender id second,
                    // the reverse of the wire order.
                    int senderId = packet.input().readInt();
                    String msgContent = packet.input().readUTF();
                    RoomController.showChat(msgContent, senderId);
                    break;
                case 14: {
                    // On the battle screen, the leaver's position in roomScreen.players is used as
                    // the index into PlayerManager.players, so the two lists must keep the same
                    // order; that unit gets leaveAnim 5. The leaver is then removed, the host
                    // updated, the camera returned to the current player, and waiting threads
                    // woken.
                    int leaveId = packet.input().readInt();
                    GameUtils.log("ID leave" + leaveId);
                    int hostId = packet.input().readInt();
                    if (Game.currentScreen == Game.battleScreen) {
                        for (int i = 0; i < Game.roomScreen.players.size(); i++) {
                            PlayerInfo playerData = (PlayerInfo) Game.roomScreen.players.elementAt(i);
                            if (leaveId == playerData.playerId) {
                                PlayerManager.players[i].leaveAnim = 5;
                                break;
                            }
                        }
                    }
                    Game.roomScreen.removePlayer(leaveId);
                    Game.roomScreen.setHost(hostId);
                    Resources.cameraView.setTarget(PlayerManager.currentPlayer);
                    synchronized (waitLock) {
                        waitLock.notifyAll();
                    }
                    GameUtils.log("<< LeaveBoard ID : " + leaveId);
                    break;
                }
                case 69: {
                    // The new kind is applied to the local player only when the id matches, and in
                    // every case to the room screen and the slot screen.
                    int changedId = packet.input().readInt();
                    byte newKind = packet.input().readByte();
                    Game.closeDialog();
                    if (changedId == TerrainMidlet.localPlayer.playerId) {
                        TerrainMidlet.localPlayer.kind = newKind;
                    }
                    Game.roomScreen.setKind(changedId, newKind);
                    Game.slotScreen.refresh();
                    GameUtils.log("<< change player " + newKind);
                    break;
                }
                case 78:
                    // A leading boolean picks the layout. True gives a count byte and that many
                    // six-field entries for processInvites; false gives one invitation with room
                    // and board bytes, shown through showInvite.
                    boolean isMultiInvite = packet.input().readBoolean();
                    if (isMultiInvite) {
                        int inviteCount = packet.input().readByte();
                        Vector invites = new Vector();
                        for (int i = 0; i < inviteCount; i++) {
                            PlayerInfo invite = new PlayerInfo();
                            invite.name = packet.input().readUTF();
                            invite.playerId = packet.input().readInt();
                            invite.kind = packet.input().readByte();
                            invite.money = packet.input().readInt();
                            invite.highScore = packet.input().readInt();
                            invite.percent = packet.input().readInt();
                            invite.ready = true;
                            invites.addElement(invite);
                        }
                        Game.closeDialog();
                        RoomController.processInvites(invites);
                    } else {
                        GameUtils.log("Someone invite ");
                        String inviterName = packet.input().readUTF();
                        byte inviteRoom = packet.input().readByte();
                        byte inviteBoard = packet.input().readByte();
                        String inviteText = packet.input().readUTF();
                        Game.showInvite(inviterName, new InviteInfo(inviteRoom, inviteBoard, inviteText), new InviteCallback());
                    }
                    break;
                case 47: {
                    // The string is read and discarded.
                    packet.input().readUTF();
                    break;
                }
                case 64: {
                    // Every count here is a signed byte, so each block holds at most 127 entries.
                    // The first block's length is read twice: once into mapBytes and once into a
                    // second array of the same size that is not kept.
                    byte mapByteCount = packet.input().readByte();
                    GameUtils.log("Len= " + mapByteCount);
                    byte[] mapBytes = new byte[mapByteCount];
                    packet.input().read(mapBytes, 0, mapByteCount);
                    byte[] unusedBytes = new byte[mapByteCount];
                    packet.input().read(unusedBytes, 0, mapByteCount);
                    byte positionCount = packet.input().readByte();
                    short[] positions = new short[positionCount];
                    for (int i = 0; i < positionCount; i++) {
                        positions[i] = packet.input().readShort();
                    }
                    byte powerCount = packet.input().readByte();
                    byte[] powerValues = new byte[powerCount];
                    packet.input().read(powerValues, 0, powerCount);
                    byte healthCount = packet.input().readByte();
                    byte[] healthValues = new byte[healthCount];
                    packet.input().read(healthValues, 0, healthCount);
                    // mapCount sizes both mapData and bossIds, which are read one after the other.
                    PlayerManager.playerTotal = packet.input().readByte();
                    byte mapCount = packet.input().readByte();
                    RoomScreen.mapData = new byte[mapCount];
                    for (int j = 0; j < mapCount; j++) {
                        RoomScreen.mapData[j] = packet.input().readByte();
                    }
                    RoomScreen.bossIds = new byte[mapCount];
                    for (int j = 0; j < mapCount; j++) {
                        RoomScreen.bossIds[j] = packet.input().readByte();
                        GameUtils.log("BOSS ID= " + RoomScreen.bossIds[j]);
                    }
                    Stats.mapBytes = mapBytes;
                    // positions and positionsAlt refer to the same array, so a change through
                    // either field is seen through the other.
                    Unit.positions = positions;
                    Unit.positionsAlt = positions;
                    SlotSelectScreen.powerValues = powerValues;
                    SlotSelectScreen.healthValues = healthValues;
                    // The slot and room list screens are rebuilt after the value arrays are
                    // stored.
                    Game.slotScreen = new SlotSelectScreen();
                    Game.roomList = new RoomListScreen();
                    break;
                }
                case 95: {
                    GameUtils.log("CAPTURE");
                    // Runs the capture on the unit at capId, then waits on waitLock while the
                    // battle screen is current.
                    int capId = packet.input().readByte();
                    byte capTarget = packet.input().readByte();
                    PlayerManager.players[capId].capture(capTarget);
                    if (Game.currentScreen == Game.battleScreen) {
                        synchronized (waitLock) {
                            waitLock.wait();
                        }
                    }
                    break;
                }
                case 96: {
                    // The killed unit is marked destroyed and hidden, and the killer's animStage
                    // is set to 3 before the wait.
                    byte killerId = packet.input().readByte();
                    byte killedId = packet.input().readByte();
                    PlayerManager.players[killedId].destroyed = true;
                    PlayerManager.players[killedId].hidden = true;
                    PlayerManager.players[killerId].animStage = 3;
                    if (Game.currentScreen == Game.battleScreen) {
                        synchronized (waitLock) {
                            waitLock.wait();
                        }
                    }
                    break;
                }
                case 94:
                    // Replies at once with the room screen's slot types; no payload is read.
                    NetworkSession.getInstance().sendItems(Game.roomScreen.slotTypes);
                    break;
                case 80: {
                    // Replies with a type-80 packet holding the same unit id and whether the game
                    // map reports that unit's x,y as touching ground.
                    byte targetId = packet.input().readByte();
                    Unit target = PlayerManager.players[targetId];
                    boolean targetFound = Resources.gameMap.touchesGround(target.x, target.y);
                    NetworkSession session = NetworkSession.getInstance();
                    Packet reply = new Packet(80);
                    try {
                        reply.output().writeByte(targetId);
                        reply.output().writeBoolean(targetFound);
                    } catch (IOException ignored) {
                    }
                    session.connection.send(reply);
                    reply.cleanup();
                    break;
                }
                case 25: {
                    // The wind byte goes to Resources.setWind.
                    byte newWind = packet.input().readByte();
                    Resources.setWind(newWind);
                    System.out.println("Nhan Message: CHANGE WIND: " + newWind);
                    break;
                }
                case 72: {
                    // n pairs of item id and amount are read, then the remaining money, and all
                    // are forwarded to ItemStock.buyItems.
                    byte n = packet.input().readByte();
                    byte[] itemIds = new byte[n];
                    byte[] amounts = new byte[n];
                    for (int k = 0; k < n; k++) {
                        itemIds[k] = packet.input().readByte();
                        amounts[k] = packet.input().readByte();
                    }
                    int money = packet.input().readInt();
                    ItemStock.buyItems(n, itemIds, amounts, money);
                    GameUtils.log("<< buy item n: " + n + " money con lai " + money);
                    break;
                }
                case 90:
                    GameUtils.log("NHAN FILE PACK");
                    // Loading runs as a chain: pack 2 requests pack 0, 0 requests 1, 1 requests 3,
                    // and 3 finishes by closing the dialog and saving credentials. Each step
                    // compares the version byte with the stored one. Only when they differ are an
                    // unsigned-short length and that many bytes read, applied and saved with the
                    // version, so a matching version costs one byte.
                    byte packType = packet.input().readByte();
                    switch (packType) {
                        case 0:
                            byte tileVersion = packet.input().readByte();
                            if (tileVersion != Game.tileVersion) {
                                byte[] tileData = new byte[packet.input().readUnsignedShort()];
                                packet.input().read(tileData, 0, tileData.length);
                                TileData.tileData = tileData;
                                Game.saveValue("tileversion", tileVersion);
                                Game.saveValue("tiledata", tileData);
                                GameUtils.log("LOAD PACK 1");
                            }
                            // Progress moves through 25 of 50, 50 of 75 and 75 of 100, and ends at
                            // 99 as packs 2, 0, 1 and 3 arrive.
                            LoginScreen.progressValue = 50;
                            LoginScreen.progressMax = 75;
                            NetworkSession.getInstance().requestPack((byte) 1, Game.iconVersion);
                            break;
                        case 1:
                            byte iconVersion = packet.input().readByte();
                            if (iconVersion != Game.iconVersion) {
                                byte[] iconData = new byte[packet.input().readUnsignedShort()];
                                packet.input().read(iconData, 0, iconData.length);
                                RoomScreen.imageData = iconData;
                                RoomScreen.loadResources();
                                Game.saveValue("iconversion", iconVersion);
                                Game.saveValue("icondata", iconData);
                                GameUtils.log("LOAD PACK 2");
                            }
                            LoginScreen.progressValue = 75;
                            LoginScreen.progressMax = 100;
                            NetworkSession.getInstance().requestPack((byte) 3, Game.playerVersion);
                            break;
                        case 2: {
                            // Pack 2 starts the chain and turns the progress display on.
                            LoginScreen.progressActive = true;
                            Game.setLoadingText(LocaleText.getLoadingText());
                            byte valuesVersion = packet.input().readByte();
                            if (valuesVersion != Game.valuesVersion) {
                                int valSize = packet.input().readUnsignedShort();
                                byte[] valuesData = new byte[valSize];
                                packet.input().read(valuesData, 0, valuesData.length);
                                Game.loadValues(valuesData);
                                Game.saveValue("valuesdata", valuesData);
                                Game.saveValue("valuesversion", valuesVersion);
                                GameUtils.log("LOAD PACK 3");
                            }
                            LoginScreen.progressValue = 25;
                            LoginScreen.progressMax = 50;
                            NetworkSession.getInstance().requestPack((byte) 0, Game.tileVersion);
                            break;
                        }
                        case 3:
                            byte playerVersion = packet.input().readByte();
                            if (playerVersion != Game.playerVersion) {
                                int playerSize = packet.input().readUnsignedShort();
                                byte[] playerData = new byte[playerSize];
                                packet.input().read(playerData, 0, playerData.length);
                                CharacterSprite.playerData = playerData;
                                CharacterSprite.load();
                                Game.saveValue("playerVersion", playerVersion);
                                Game.saveValue("playerdata", playerData);
                                GameUtils.log("LOAD PACK 4");
                            }
                            // Last step of the chain: progress stops at 99 and the display is
                            // turned off.
                            LoginScreen.progressValue = 99;
                            LoginScreen.progressActive = false;
                            Game.closeDialog();
                            RoomController.saveCredentials();
                            break;
                    }
                    break;
                case 97: {
                    Vector rewards = new Vector();
                    // Exactly ten reward entries follow, each a kind byte, an item id byte and an
                    // int amount, then the drawn index byte.
                    for (int k = 0; k < 10; k++) {
                        byte rewardKind = packet.input().readByte();
                        byte rewardItemId = packet.input().readByte();
                        int rewardAmt = packet.input().readInt();
                        RewardMessage entry = new RewardMessage(rewardKind, rewardItemId, rewardAmt);
                        rewards.addElement(entry);
                    }
                    byte drawnIndex = packet.input().readByte();
                    GameUtils.log("LUCKY NUMB= " + drawnIndex);
                    Game.closeDialog();
                    Game.luckyScreen.setEntries(rewards, drawnIndex);
                    break;
                }
                case 27:
                    // The money int sets both the shop's gold and the local player's money.
                    // readFully then fills levelValues to its full length and throws if the packet
                    // is shorter.
                    Game.shopScreen.gold = TerrainMidlet.localPlayer.money = packet.input().readInt();
                    packet.input().readFully(Game.shopScreen.levelValues);
                    Game.closeDialog();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before any packet that uses the controller arrives.
     */
    public final void setController(RoomController controller) {
        this.controller = controller;
    }
}
