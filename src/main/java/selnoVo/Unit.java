package selnoVo;

import javax.microedition.lcdui.Graphics;

import unnamed.Effect;
import unnamed.Fonts;
import unnamed.NetworkSession;
import unnamed.AimGuide;

/**
 * A unit on the battle map, standing with its feet at (x, y). The local unit is steered by the
 * keys on its turn: left and right walk while the move bar lasts, up and down aim, the centre key
 * held charges the power and fires on release. points are its hit points.
 */
public class Unit {
    // Set once the local unit has fired, until its turn ends.
    public static boolean locked;
    public static boolean turnActive;
    public static short[] positions;
    public static short[] positionsAlt;
    static final int MOVE_LIMIT = 40;
    static final int MAX_POWER = 30;

    public byte index;
    public int x;
    public int y;
    public boolean team;
    public byte unitType;
    public String title;
    public byte level;
    public short flags;
    public short savedFlags;
    public int[] skills = { -2, -2, -2, -2, -2, -2 };
    public int points = 100;
    public byte state;
    public boolean active;
    public boolean waiting;
    public boolean canMove = true;
    public boolean marked;
    public boolean dragging;
    public boolean announced;
    public boolean moving;
    public boolean tracked = true;
    public boolean dead;
    public boolean hidden;
    public boolean destroyed;
    public boolean holding;
    public boolean itemAllowed;
    public boolean hasSecondBar;
    public int moves;
    public int moveUsed;
    public int pathIndex = -1;
    public int targetIndex = -1;
    public int homeX;
    public int targetX;
    public int targetY;
    public int activeItem = -1;
    public int angle;
    public byte power;
    public byte power2;
    public byte lastPower;
    public byte lastPower2;
    public int animStage;
    public int leaveAnim;
    // The start velocity of a shot at the current angle and power, for the aim guide.
    public float velX;
    public float velY;
    private int facing;
    private int fallSpeed;
    private int hitFrames;
    private int flyX = -1;
    private int flyY;
    // Frames left of the fall of a unit just killed.
    private int dying;
    // The second bar is being charged.
    private boolean second;

    public Unit(byte index, short x, short y, boolean remote, int facing, byte kind) {
        this.index = index;
        this.x = targetX = homeX = x;
        this.y = targetY = y;
        this.facing = facing;
        this.team = facing == 2;
        this.unitType = kind;
        this.angle = facing == 2 ? 45 : 135;
    }

    public final void beginTurn() {
        moveUsed = 0;
        power = power2 = 0;
        activeItem = -1;
        hasSecondBar = false;
        itemAllowed = true;
        holding = false;
        second = false;
    }

    /** The local unit at each change of turn: its keys are free again. */
    public final void refresh() {
        locked = false;
    }

    public final void handleInput() {
        if (locked || dead || PlayerManager.players[PlayerManager.currentPlayer] != this) {
            BaseScreen.resetKeyStates();
            return;
        }
        int step = Game.keyHeld[4] ? -1 : Game.keyHeld[6] ? 1 : 0;
        if (step != 0 && state != 3) {
            face(step);
            if (canMove && moveUsed < MOVE_LIMIT && walk(step)) {
                moveUsed++;
                if (moveUsed % 4 == 0) {
                    sendPosition((short) x, (short) y);
                }
            }
        } else if (!moving && targetX != x) {
            // Once the unit stands still away from where it was last told, the others are told.
            targetX = x;
            sendPosition((short) x, (short) y);
        }
        if (Game.keyHeld[2] || Game.keyHeld[8]) {
            int up = Game.keyHeld[2] ? 1 : -1;
            angle = Math.max(0, Math.min(180, angle + (facing == 2 ? up : -up)));
        }
        if (Game.keyHeld[5]) {
            if (state != 3) {
                state = 3;
                power = power2 = 0;
            } else if (!second && power < MAX_POWER) {
                power++;
            } else if (second && power2 < MAX_POWER) {
                power2++;
            }
        } else if (state == 3 && hasSecondBar && !second) {
            // With the double shot the centre key is held a second time for the second bar.
            second = true;
        } else if (state == 3 && (!hasSecondBar || power2 > 0)) {
            state = 4;
            locked = true;
            holding = true;
            itemAllowed = false;
            lastPower = power;
            lastPower2 = power2;
            NetworkSession.getInstance().fire((byte) (activeItem < 0 ? 0 : activeItem), (short) x, (short) (y - 11), angle, power, power2);
        }
        Game.keyStates[2] = Game.keyStates[8] = Game.keyStates[4] = Game.keyStates[6] = Game.keyStates[5] = false;
    }

    private void face(int step) {
        int newFacing = step > 0 ? 2 : 0;
        if (newFacing != facing) {
            facing = newFacing;
            angle = 180 - angle;
        }
    }

    /** One pixel sideways, climbing up to a tile; false where the ground is too steep. */
    private boolean walk(int step) {
        for (int climb = 0; climb <= GameMap.TILE; climb++) {
            if (!GameMap.solid(x + step, y - climb)) {
                x += step;
                y -= climb;
                moving = true;
                return true;
            }
        }
        return false;
    }

    public final void sendPosition(short x, short y) {
        NetworkSession.getInstance().sendPosition(x, y);
    }

    /** Flies to (x, y); the receive thread waits until it has landed. */
    public final void moveTo(short x, short y) {
        flyX = x;
        flyY = y;
    }

    public final void update() {
        moving = false;
        if (flyX >= 0) {
            x += Math.max(-8, Math.min(8, flyX - x));
            y += Math.max(-8, Math.min(8, flyY - y));
            moving = true;
            if (x == flyX && y == flyY) {
                flyX = -1;
                targetX = homeX = x;
                ShotList.release();
            }
            return;
        }
        if (targetX != x && !isLocal()) {
            int step = targetX > x ? 1 : -1;
            face(step);
            for (int i = 0; i < 2 && targetX != x; i++) {
                if (!walk(step)) {
                    x = targetX;
                    y = targetY;
                }
            }
            moving = true;
        }
        if (!hidden && !GameMap.solid(x, y + 1)) {
            fallSpeed = Math.min(fallSpeed + 1, 8);
            for (int i = 0; i < fallSpeed && !GameMap.solid(x, y + 1); i++) {
                y++;
            }
            moving = true;
            if (y > GameMap.bottomY) {
                state = 5;
                dead = hidden = true;
                moving = false;
            }
        } else {
            fallSpeed = 0;
        }
        if (hitFrames > 0) {
            hitFrames--;
        }
        if (leaveAnim > 0 && --leaveAnim == 0) {
            state = 5;
            dead = hidden = true;
        }
        // A unit killed falls for 12 frames and bursts; then the receive thread goes on, even for
        // one that had fallen off the map already.
        if (destroyed) {
            destroyed = false;
            dead = true;
            state = 5;
            dying = 12;
        }
        if (dying > 0 && --dying == 0) {
            new Effect(x, y - 12, (byte) 1);
            ShotList.release();
        }
        tracked = !hidden;
        int speed = (state == 3 ? power : lastPower > 0 ? lastPower : MAX_POWER / 2) * 4 / 5;
        velX = GameUtils.cos(angle) * speed / 1024f;
        velY = GameUtils.sin(angle) * speed / 1024f;
    }

    private boolean isLocal() {
        return index == Resources.localPlayerIndex;
    }

    public final void setHp(short hp, byte pixel) {
        if (hp < points) {
            hitFrames = 10;
            if (isLocal()) {
                Camera.warnHit();
            }
        }
        points = Math.max(0, hp);
        y += pixel;
    }

    /**
     * Shoots along the paths the server worked out; when the last shot lands the receive thread
     * goes on, and the shooter's client ends the turn once nothing moves.
     */
    public final void fire(byte unit, short fromX, short fromY, byte kind, short[][] xs, short[][] ys, byte power, byte subtype, short target) {
        state = 4;
        lastPower = power;
        for (int i = 0; i < xs.length; i++) {
            Resources.shots.items.addElement(new Shot(xs[i], ys[i], kind, isLocal(), kind == 17 ? subtype : 2));
        }
        ShotList.shotsInAir = true;
        if (Resources.shots.items.size() > 0) {
            Resources.cameraView.setTargetShot((Shot) Resources.shots.items.elementAt(0));
        } else {
            ShotList.release();
        }
    }

    /** An item takes effect on this unit. */
    public final void useItem(byte type, boolean received, int slot) {
        activeItem = type;
        if (type == 2) {
            hasSecondBar = true;
        }
        new Effect(x, y - 30, (byte) 8);
    }

    /**
     * The local player picks item skill from slot slot of the grid: sent and the slot spent, or in
     * the tutorial (local) used here, the slot kept.
     */
    public final void useSkill(int skill, boolean local, int slot) {
        if (local) {
            useItem((byte) skill, false, slot);
        } else {
            skills[slot] = -1;
            activeItem = skill;
            NetworkSession.getInstance().useItem((byte) skill);
        }
    }

    /** Catches unit target, which is brought beside this one on its own side. */
    public final void capture(byte target) {
        Unit other = PlayerManager.players[target];
        other.moveTo((short) (x + (other.x < x ? -20 : 20)), (short) y);
        new Effect(other.x, other.y - 12, (byte) 8);
    }

    public final void win() {
        animStage = 2;
    }

    public void paint(Graphics g) {
        if (hidden && dying == 0) {
            return;
        }
        if (dying > 0) {
            CharacterSprite.draw(unitType, 3, x, y + (12 - dying) * (12 - dying) / 2, facing, g);
            return;
        }
        int frame = hitFrames > 0 ? 3 : state == 3 ? 2 : moving ? Game.frameCount / 2 % 2 : 0;
        CharacterSprite.draw(unitType, frame, x, y, facing, g);
        if (hitFrames % 2 == 1) {
            g.setColor(0xFF0000);
            g.drawRect(x - 12, y - 28, 24, 28);
        }
        g.setColor(0x000000);
        g.fillRect(x - 11, y - 37, 22, 4);
        g.setColor(team ? 0xFF3030 : 0x2020FF);
        g.fillRect(x - 10, y - 36, points * 20 / 100, 2);
        (team ? Fonts.teamOneFont : Fonts.teamTwoFont).drawString(g, title, x, y - 52, 2);
        if (PlayerManager.players[PlayerManager.currentPlayer] == this) {
            g.setColor(0xFFFF00);
            g.fillTriangle(x - 4, y - 64 - PlayerManager.blinkOffset, x + 4, y - 64 - PlayerManager.blinkOffset, x, y - 58 - PlayerManager.blinkOffset);
            if (isLocal()) {
                g.drawLine(x, y - 11, x + GameUtils.cos(angle) * 24 / 1024, y - 11 - GameUtils.sin(angle) * 24 / 1024);
            }
        }
        AimGuide.drawAimGuide(g, this);
    }
}
