/*
 * Keeps the match's units in static arrays indexed by slot. initPlayers fills slots 0–7 from the
 * room's player list, and addBosses then appends bosses after them. Static methods switch turns,
 * move or place units, snapshot positions and draw edge markers for enemies off screen. The
 * instance counters link initPlayers and addBosses, so both must be called on the same instance
 * and in that order. The arrays must already be allocated, with players sized for eight slots plus
 * any bosses.
 */
package selnoVo;

import javax.microedition.lcdui.Graphics;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

public final class PlayerManager {

    public static int playerTotal;
    /**
     * Indexed by slot. Empty slots hold null.
     */
    public static Unit[] players;
    public static int[] trackedX;
    public static int[] trackedY;
    public static int[] trackedOrder;
    public static byte currentPlayer;
    /**
     * Filled by syncPositions with -1 for empty slots.
     */
    public static short[] playerX;
    public static short[] playerY;
    private int playerCount;
    private int totalCount;
    public static int tickCount;
    public static int moveCount;
    public static int blinkCounter;
    public static int blinkOffset;

    /**
     * xLoc[i] == -1 marks slot i as empty. Both arrays need at least 8 entries, and the room list
     * must have an entry for each occupied slot.
     */
    public final void initPlayers(short xLoc[], short yLoc[]) {
        playerCount = 0;
        totalCount = 0;
        // Until the first turn the first unit is the current one.
        currentPlayer = -1;
        for (int i = 0; i < 8; i++) {
            players[i] = null;
            if (xLoc[i] != -1) {
                PlayerInfo info = (PlayerInfo) Game.roomScreen.players.elementAt(i);
                // remote is true for units that do not belong to this profile. The single local
                // unit sets Resources.localPlayerIndex.
                boolean remote = TerrainMidlet.localPlayer.playerId != info.playerId;
                if (!info.active) {
                    // info.active chooses Boss over Unit. Even slots get 2 and odd slots get 0, so
                    // slot 3 gets 0.
                    players[i] = new Unit((byte) i, xLoc[i], yLoc[i], remote, (i % 2 == 0 ? 2 : 0), info.kind);
                } else {
                    players[i] = new Boss(info.playerId, (byte) i, xLoc[i], yLoc[i], remote, (i % 2 == 0 ? 2 : 0), info.kind);
                }
                players[i].title = info.name;
                players[i].level = info.level;
                players[i].flags = info.flags;
                players[i].savedFlags = info.flags;
                if (!remote) {
                    // Only the unit owned by this profile gets the copied skill slots.
                    players[i].skills = Game.roomScreen.copySlotTypes();
                    Resources.localPlayerIndex = (byte) i;
                }
                if (currentPlayer < 0) {
                    currentPlayer = (byte) i;
                }
            }
            // This counts every iteration, not only occupied slots, so it ends at 8 and bosses
            // always start at slot 8.
            playerCount++;
        }
        GameUtils.log("PLAYER COUNT= " + playerCount);
        totalCount = playerCount;
        // Resets the tracked points to -1 and the order to the identity order 0..7.
        for (int k = 0; k < 8; k++) {
            trackedX[k] = -1;
            trackedY[k] = -1;
            trackedOrder[k] = k;
        }

    }

    /**
     * Boss i goes into slot totalCount + i and takes its data from pendingBosses.elementAt(i).
     * Every boss is built with slot byte 1, side 2 and team false. For example, with totalCount 8
     * and two bosses, they fill slots 8 and 9 and totalCount becomes 10.
     */
    public final void addBosses(short xLoc[], short yLoc[]) {
        GameUtils.log("BOSS NUMBER SEND= " + xLoc.length);
        GameUtils.log("ALL COUNT = " + totalCount);

        for (int i = 0; i < xLoc.length; i++) {
            GameUtils.log("HERE 1");
            players[i + totalCount] = null;
            GameUtils.log("HERE 2");
            if (xLoc[i] != -1) {
                PlayerInfo info = (PlayerInfo) Game.roomScreen.pendingBosses.elementAt(i);
                GameUtils.log("HERE 3");
                boolean remote = TerrainMidlet.localPlayer.playerId != info.playerId;
                players[i + totalCount] = new Boss(info.playerId, (byte) 1, xLoc[i], yLoc[i], remote, 2, info.kind);
                GameUtils.log("HERE 4");
                players[i + totalCount].title = info.name;
                players[i + totalCount].flags = info.flags;
                players[i + totalCount].savedFlags = info.flags;
                players[i + totalCount].team = false;
                GameUtils.log("HERE 5");
            }
        }
        GameUtils.log("HERE 6");
        // This advances by the pending list's size rather than xLoc.length. The list is then
        // emptied, so the next call starts fresh.
        totalCount += Game.roomScreen.pendingBosses.size();
        GameUtils.log("HERE 7");
        Game.roomScreen.pendingBosses.removeAllElements();
        // Logs each occupied slot. It changes no state.
        for (int j = 0; j < players.length; j++) {
            if (players[j] != null) {
                GameUtils.log("i player= " + j);
            }
        }
    }

    public static void syncPositions() {
        for (int index = 0; index < players.length; index++) {
            if (players[index] != null) {
                playerX[index] = (short) players[index].x;
                playerY[index] = (short) players[index].y;
                continue;
            }
            playerX[index] = -1;
            playerY[index] = -1;
        }
    }

    /**
     * Skips empty slots, units in state 5, the current unit, units on the current unit's team and
     * dead units. currentPlayer must be a valid occupied slot.
     */
    public static void drawPlayerMarkers(Graphics g) {
        for (int index = 0; index < players.length; index++) {
            if (players[index] == null) {
                continue;
            }
            if (players[index].state == 5) {
                continue;
            }
            if (index == currentPlayer) {
                continue;
            }
            if (players[currentPlayer].team == players[index].team) {
                continue;
            }
            if (players[index].dead) {
                continue;
            }

            // X is clamped to [originX+5, originX+screenWidth-10] and y to [originY+20,
            // originY+screenHeight-30]. offScreen is cleared only by a branch where the other axis
            // lies strictly inside its range. A unit above the view gets offScreen true and its
            // marker drawn at the top edge.
            boolean offScreen = true;
            int markerX = players[index].x;
            int markerY = players[index].y - 12;
            if (markerX < Camera.originX + 5) {
                markerX = Camera.originX + 5;
            } else if (markerX > Camera.originX + BaseScreen.screenWidth - 10) {
                markerX = Camera.originX + BaseScreen.screenWidth - 10;
            } else if (markerY > Camera.originY + 20 && markerY < Camera.originY + BaseScreen.screenHeight - 30) {
                offScreen = false;
            }
            if (markerY < Camera.originY + 20) {
                markerY = Camera.originY + 20;
            } else if (markerY > Camera.originY + BaseScreen.screenHeight - 30) {
                markerY = Camera.originY + BaseScreen.screenHeight - 30;
            } else if (markerX > Camera.originX + 5 && markerX < Camera.originX + BaseScreen.screenWidth - 10) {
                offScreen = false;
            }
            if (offScreen) {
                g.setColor(0xFF0000);
                g.fillRect(markerX, markerY, 2, 2);
                // Frames 6–9 of every 10 add an outline around the dot, which makes it blink.
                if (Game.frameCount % 10 > 5) {
                    g.drawRect(markerX - 2, markerY - 2, 5, 5);
                }
            }
        }
    }

    public static boolean isLocalTurn() {
        return currentPlayer == Resources.localPlayerIndex;
    }

    /**
     * State 8 units are made active but keep their state and skip beginTurn. Type 13 units keep
     * their current canMove.
     */
    public static void setNextPlayer(byte index) {
        GameUtils.log("SET NEXT PLAYER " + index);
        // Turn switching is held off while resultText is set. This compares references, not
        // contents.
        if (Resources.resultText != "") {
            return;
        }
        players[index].active = true;
        if (players[index].state != 8) {
            players[index].state = 0;
            players[index].beginTurn();
        }
        players[index].moves = 0;
        players[index].pathIndex = -1;
        if (players[index].waiting) {
            players[index].waiting = false;
        }
        if (players[index].unitType != 13) {
            players[index].canMove = true;
        }
        for (int i = 0; i < players.length; i++) {
            if (players[i] == null) {
                continue;
            }
            players[i].marked = false;
            if (players[i].state != 5) {
                players[i].dragging = false;
            }
            // This is reset on each pass for every non-null unit, which has the same effect as
            // resetting it once.
            Motion.moveStep = 0;
            // Only the local unit is refreshed. Its position goes to the server only once, guarded
            // by announced.
            if (i == Resources.localPlayerIndex) {
                players[i].refresh();
                if (!players[i].announced) {
                    NetworkSession.getInstance().reportPosition((short) players[i].x, (short) players[i].y);
                    players[i].announced = true;
                }
            }
        }

        // The turn timer restarts from its full length. currentPlayer changes only after every
        // unit's flags are reset, and then the camera follows the new unit.
        TimerState timer = Resources.turnTimer;
        timer.secondsLeft = timer.turnSeconds;
        timer.enabled = true;
        currentPlayer = index;
        Resources.cameraView.setTarget(index);
        GameUtils.log("Next Player");
    }

    public static void setPlayerTarget(int index, short x, short y) {
        players[index].targetX = x;
        players[index].targetY = y;
        // Only the local unit's target is sent, so remote targets are just stored and not echoed
        // back.
        if (index == Resources.localPlayerIndex) {
            players[index].sendPosition(x, y);
        }
    }

    public static void movePlayer(int index, short x, short y) {
        players[index].moveTo(x, y);
    }

    /**
     * Setting the position and target together makes the unit arrive without moving. homeX also
     * records the new x.
     */
    public static void placePlayer(int index, short x, short y) {
        players[index].x = x;
        players[index].y = y;
        players[index].targetX = x;
        players[index].homeX = x;
        players[index].targetY = y;
        if (index == Resources.localPlayerIndex) {
            players[index].sendPosition(x, y);
        }
    }
}
