/*
 * Plays one match end to end between the phone, on seat 0 and hosting, and a Peer on seat 1,
 * checking what the Peer receives against the phone's own state. The tests run in name order and
 * share the static Peer and the game's static state, so each starts where the previous one
 * stopped. path recomputes a flight step by step so the path the phone sends can be compared point
 * for point, and aim searches that flight for a shot that lands on a target.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.LocaleText;
import unnamed.Packet;
import unnamed.PlayerInfo;

/**
 * A match of ann (the phone, seat 0, host) against bob (a peer, seat 1): the start, the camera, a
 * walk, a shot, the turns, a kill, the end and the way back to the room.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleTest {
    /**
     * Set by the first test and reused by every later one, which is why the order is fixed.
     */
    static Peer bob;

    @Test
    public void a_twoPlayersStartAMatch() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("ann", "pw");
        Phone.waitForScreen(Game.mainScreen);
        Phone.press(Phone.FIRE);
        bob = startMatch();
        // Message 20's fields are read strictly in order: a seat byte, a byte expected to be 30,
        // then the start x and y of seat 0 and the x of seat 1.
        DataInputStream start = bob.await(20);
        assertEquals(0, start.readByte());
        assertEquals(30, start.readByte());
        Phone.waitForDialog(LocaleText.getStartMessage());
        Unit ann = PlayerManager.players[0];
        Unit b = PlayerManager.players[1];
        assertEquals(start.readShort(), ann.x);
        assertEquals(start.readShort(), ann.y);
        assertEquals(start.readShort(), b.x);
        assertTrue("ann".equals(ann.title) && "bob".equals(b.title) && ann.team && !b.team && b.points == 100);
        assertTrue(GameMap.solid(ann.x, ann.y + 1) && !GameMap.solid(ann.x, ann.y));
        // Message 25 carries the wind and message 24 the seat whose turn it is; both are read
        // before the wait so the wind can be compared once the turn shows.
        byte wind = bob.await(25).readByte();
        assertEquals(0, bob.await(24).readByte());
        waitForTurn(0);
        assertEquals(wind, Resources.wind);
        assertTrue(PlayerManager.isLocalTurn() && Resources.turnTimer.enabled);
        Phone.paint();
    }

    @Test
    public void b_theCameraModeScrollsAndComesBackToTheUnit() throws Exception {
        final Unit ann = PlayerManager.players[0];
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, Camera.mode);
        int x0 = Camera.originX;
        // In camera mode 0, four frames of RIGHT must scroll at least 60 pixels.
        hold(Phone.RIGHT, 4);
        assertTrue(Camera.originX >= x0 + 60);
        Phone.paint();
        // FIRE switches to mode 1, which pans back until the unit sits within 3 pixels of the
        // screen centre.
        Phone.press(Phone.FIRE);
        assertEquals(1, Camera.mode);
        Phone.waitFor("the camera on ann", new Phone.Check() {
            public boolean ok() {
                return Math.abs(Camera.originX + Game.centerX - ann.x) < 3;
            }
        });
    }

    @Test
    public void ba_keysTheBattleMenuTookNeitherFireNorWalkWhileHeldAfterIt() throws Exception {
        Unit ann = PlayerManager.players[0];
        int x0 = ann.x;
        // The menu is opened, FIRE is held 8 frames inside it, and the menu is closed. RIGHT is
        // then pressed and stays down while RIGHT_SOFT is held. None of this may lock or move the
        // unit, put it in state 3, or end the phone's turn.
        Phone.press(Phone.LEFT_SOFT);
        hold(Phone.FIRE, 8);
        Phone.press(Phone.LEFT_SOFT);
        Phone.game.keyPressed(Phone.RIGHT);
        Phone.frames(2);
        hold(Phone.RIGHT_SOFT, 6);
        Phone.game.keyReleased(Phone.RIGHT);
        Phone.frames(2);
        assertTrue(!Unit.locked && ann.state != 3 && ann.x == x0 && PlayerManager.isLocalTurn());
    }

    @Test
    public void c_theUnitWalksAndTheOthersSeeIt() throws Exception {
        Unit ann = PlayerManager.players[0];
        int x0 = ann.x;
        hold(Phone.RIGHT, 8);
        DataInputStream move;
        // A walk may send several message 21s, so messages are consumed until one reports the
        // unit's final x; the seat byte must be 0 in every one.
        do {
            move = bob.await(21);
            assertEquals(0, move.readByte());
        } while (move.readShort() != ann.x);
        // Eight frames of walking leave moveUsed between 1 and 40.
        assertTrue(ann.x > x0 && ann.moveUsed > 0 && ann.moveUsed <= 40);
    }

    @Test
    public void d_aShotFliesAsTheGuideShowsAndDigsAHole() throws Exception {
        Unit ann = PlayerManager.players[0];
        // After a 12-frame hold of FIRE, message 22 holds the seat, start x, start y 11 pixels
        // above the unit, an unchecked short, the power, a byte 1, the point count and the points.
        hold(Phone.FIRE, 12);
        DataInputStream shot = bob.await(22);
        assertEquals(0, shot.readShort());
        assertEquals(ann.x, shot.readShort());
        assertEquals(ann.y - 11, shot.readShort());
        shot.readShort();
        assertEquals(ann.lastPower, shot.readByte());
        assertEquals(1, shot.readByte());
        // The path is the aim guide's, drawn from the velocity of the angle and power sent.
        final Vector guide = path(ann.x, ann.y - 11, ann.velX, ann.velY);
        // The guide stores x and y as separate elements, so its point count is half its size.
        assertEquals(guide.size() / 2, shot.readShort());
        for (int i = 0; i < guide.size(); i++) {
            assertEquals(guide.elementAt(i), new Integer(shot.readShort()));
        }
        Phone.waitFor("the hole", new Phone.Check() {
            public boolean ok() {
                // With no shot in flight, the hole must show at the path's last point, the first
                // pixel that met the ground.
                return Resources.shots.items.size() == 0 && !GameMap.solid(end(guide, 2), end(guide, 1));
            }
        });
        Phone.paint();
    }

    @Test
    public void e_theTurnPassesOn() throws Exception {
        // Message 24 with 1 hands the turn to seat 1.
        assertEquals(1, bob.await(24).readByte());
        waitForTurn(1);
        assertFalse(PlayerManager.isLocalTurn());
    }

    @Test
    public void f_bobHitsAnnTillSheDiesAndTheMatchEnds() throws Exception {
        // Each pass is one hit on seat 0, and every hit must take at least 40. So 100 falls to at
        // most 60, then 20, then 0 or below, and the loop ends after at most three hits.
        for (int hp = 100; hp > 0;) {
            // The first pass skips this because test e left the turn with seat 1. Later passes
            // send message 25 and answer two collision questions, which takes the turn to seat 0;
            // the phone then skips it and waits for it to return.
            if (hp < 100) {
                bob.send(Peer.request(25));
                answer(bob, 2);
                assertEquals(0, bob.await(24).readByte());
                waitForTurn(0);
                // The battle menu's fifth entry skips the turn.
                menu(4);
                assertEquals(1, bob.await(24).readByte());
                waitForTurn(1);
            }
            final Unit ann = PlayerManager.players[0];
            Unit me = PlayerManager.players[1];
            // Angles 95 to 179 have negative cosine, so only shots heading toward smaller x are
            // tried.
            int[] aim = aim(me, ann.x, ann.y, 95, 179);
            // The request holds a 0 byte, a start 11 pixels above the Peer's unit, then the angle,
            // the power and a 0 as ints.
            Packet p = Peer.request(22);
            p.output().writeByte(0);
            p.output().writeShort(me.x);
            p.output().writeShort(me.y - 11);
            p.output().writeInt(aim[0]);
            p.output().writeInt(aim[1]);
            p.output().writeInt(0);
            bob.send(p);
            // Message 51 carries a seat byte and the points left, which must drop by at least 40.
            DataInputStream hurt = bob.await(51);
            assertEquals(0, hurt.readByte());
            final int left = hurt.readShort();
            assertTrue(left <= hp - 40);
            hp = left;
            // The phone applies the same points to the unit on its own frames, hence the wait.
            Phone.waitFor("ann hurt", new Phone.Check() {
                public boolean ok() {
                    return ann.points == left;
                }
            });
        }
        // After the last hit the Peer receives message 96 with bytes 1 and 0, message 50 with byte
        // 1, an unchecked byte and 100, and message 34 with 0.
        DataInputStream kill = bob.await(96);
        assertEquals(1, kill.readByte());
        assertEquals(0, kill.readByte());
        DataInputStream end = bob.await(50);
        assertEquals(1, end.readByte());
        end.readByte();
        assertEquals(100, end.readInt());
        assertEquals(0, bob.await(34).readInt());
        Phone.waitFor("ann's loss", new Phone.Check() {
            public boolean ok() {
                // The text is compared by identity, so the phone must hold the very String that
                // loseText returns.
                return Resources.resultText == LocaleText.loseText() && Game.activeDialog != null;
            }
        });
        assertTrue(PlayerManager.players[0].dead);
        Phone.paint();
    }

    @Test
    public void g_aKeyGoesBackToTheRoomReadyForAnotherWhoseTimerRunsOut() throws Exception {
        // Two FIRE presses close the result and leave the battle for the room.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        ready(bob);
        // A 2-second turn lets seat 0's timer run out within the test.
        stub.Match.turnSeconds = 2;
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForDialog(LocaleText.getStartMessage());
        assertEquals(100, PlayerManager.players[0].points);
        waitForTurn(0);
        Phone.waitFor("the timer at 0", new Phone.Check() {
            public boolean ok() {
                return Resources.turnTimer.secondsLeft == 0;
            }
        });
        // Once the timer hits 0 with no action, the turn passes to seat 1.
        waitForTurn(1);
    }

    /** From the room list the phone, host at board 1 of room 1, starts a match with bob. */
    static Peer startMatch() throws Exception {
        // The phone sits at the first board in the list as host. The Peer sends message 7 with 1,
        // then message 8 for room 1, board 1 with no password, waiting for each reply before it
        // says it is ready and the phone starts.
        Phone.enterBoard(0);
        Peer peer = new Peer("bob");
        Packet p = Peer.request(7);
        p.output().writeByte(1);
        peer.send(p);
        peer.await(7);
        p = Peer.request(8);
        p.output().writeByte(1);
        p.output().writeByte(1);
        p.output().writeUTF("");
        peer.send(p);
        peer.await(8);
        ready(peer);
        Phone.press(Phone.RIGHT_SOFT);
        return peer;
    }

    /** The peer at seat 1 says it is ready, and the phone sees it. */
    static void ready(Peer peer) throws Exception {
        // Message 16 with true marks the sender ready; the wait watches seat 1 on the room screen.
        Packet p = Peer.request(16);
        p.output().writeBoolean(true);
        peer.send(p);
        Phone.waitFor("the peer ready", new Phone.Check() {
            public boolean ok() {
                return ((PlayerInfo) Game.roomScreen.players.elementAt(1)).ready;
            }
        });
    }

    /** The peer says yes to n collision questions. */
    static void answer(Peer peer, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Packet p = Peer.request(80);
            // Each answer echoes the byte from the question it answers, followed by true.
            p.output().writeByte(peer.await(80).readByte());
            p.output().writeBoolean(true);
            peer.send(p);
        }
    }

    /** Runs the battle menu's entry i. */
    static void menu(int i) throws InterruptedException {
        Phone.press(Phone.LEFT_SOFT);
        while (i-- > 0) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    /**
     * Press, n frames, release, then two more frames so the release is handled before the caller
     * goes on.
     */
    static void hold(int key, int n) throws InterruptedException {
        Phone.game.keyPressed(key);
        Phone.frames(n);
        Phone.game.keyReleased(key);
        Phone.frames(2);
    }

    static void waitForTurn(final int unit) throws InterruptedException {
        Phone.waitFor("the turn of " + unit, new Phone.Check() {
            public boolean ok() {
                // A turn only counts once no dialog is open, so the start message or a result must
                // be gone first.
                return PlayerManager.currentPlayer == unit && Game.activeDialog == null;
            }
        });
    }

    /** The angle from lo to hi and the power whose shot from the unit ends nearest (x, y), and how near. */
    static int[] aim(Unit from, int x, int y, int lo, int hi) {
        // Every angle is tried with powers 1 to 30. The strict < keeps the first of equal
        // distances: lowest angle, then lowest power.
        int best = Integer.MAX_VALUE;
        int[] aim = null;
        for (int angle = lo; angle <= hi; angle++) {
            for (int power = 1; power <= 30; power++) {
                // Speed is power × 4 / 5 in integer arithmetic, so power 30 gives 24, power 6
                // gives 4 and power 1 gives 0. Each axis is then the table value × speed / 1024.
                int speed = power * 4 / 5;
                Vector p = path(from.x, from.y - 11, GameUtils.cos(angle) * speed / 1024f, GameUtils.sin(angle) * speed / 1024f);
                // Nearness is the x distance plus the y distance between the path's last point and
                // the target.
                int d = Math.abs(end(p, 2) - x) + Math.abs(end(p, 1) - y);
                if (d < best) {
                    best = d;
                    aim = new int[] { angle, power, d };
                }
            }
        }
        return aim;
    }

    static int end(Vector path, int back) {
        // The path alternates x and y, so back 2 gives the last x and back 1 the last y.
        return ((Integer) path.elementAt(path.size() - back)).intValue();
    }

    /**
     * A shot's points as the aim guide steps it (AimGuide.drawAimGuide) in the wind shown, x and
     * y by turns, up to the first pixel of a step that meets the ground or leaves the map.
     */
    static Vector path(float posX, float posY, float velX, float velY) {
        // Wind only pushes sideways. sin 90° is 1, so each step adds wind × 0.00800176 to velX,
        // while cos 90° is only near 0 in floating point, so gravY is negligible.
        float gravX = (float) (Math.sin(Math.toRadians(90.0)) * 10.0 * Resources.wind * 0.000800176);
        float gravY = (float) (Math.cos(Math.toRadians(90.0)) * 10.0 * Resources.wind * 0.000800176);
        Vector points = new Vector();
        for (int i = 0; i < 500; i++) {
            points.addElement(new Integer((int) posX));
            points.addElement(new Integer((int) posY));
            // Each step moves by 1.1 × velocity, with y growing downward so an upward velY lowers
            // y; velY then loses 1.05.
            float x2 = (float) (posX + velX * 1.1);
            float y2 = (float) (posY - velY * 1.1);
            velY = (float) (velY - 1.05);
            velX += gravX;
            velY += gravY;
            // The segment gets one more sub-point than its longer axis span, so no pixel is jumped
            // over: a step of 5.5 across and 2 up gives 6 sub-points.
            int n = (int) Math.max(Math.abs(x2 - posX), Math.abs(y2 - posY)) + 1;
            for (int k = 1; k <= n; k++) {
                float px = posX + (x2 - posX) * k / n;
                float py = posY + (y2 - posY) * k / n;
                // Passing the left, right or bottom edge, or reaching solid ground, ends the path
                // with that sub-point; going above the top is not a stop.
                if (px < 0 || px >= GameMap.width || py >= GameMap.height || GameMap.solid((int) px, (int) py)) {
                    points.addElement(new Integer((int) px));
                    points.addElement(new Integer((int) py));
                    return points;
                }
            }
            posX = x2;
            posY = y2;
        }
        return points;
    }
}
