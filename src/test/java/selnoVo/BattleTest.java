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
import unnamed.ScoreData;

/**
 * A match of ann (the phone, seat 0, host) against bob (a peer, seat 1): the start, a walk, a
 * shot, the turns, a kill, the end and the way back to the room.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleTest {
    static Peer bob;

    @Test
    public void a_twoPlayersStartAMatch() throws Exception {
        enterBoard("ann");
        bob = new Peer("bob");
        Packet p = Peer.request(7);
        p.output().writeByte(1);
        bob.send(p);
        bob.await(7);
        p = Peer.request(8);
        p.output().writeByte(1);
        p.output().writeByte(1);
        p.output().writeUTF("");
        bob.send(p);
        bob.await(8);
        p = Peer.request(16);
        p.output().writeBoolean(true);
        bob.send(p);
        Phone.waitFor("bob ready", new Phone.Check() {
            public boolean ok() {
                return ((ScoreData) Game.roomScreen.players.elementAt(1)).unlocked;
            }
        });
        Phone.press(Phone.RIGHT_SOFT);
        DataInputStream start = bob.await(20);
        assertEquals(0, start.readByte());
        assertEquals(30, start.readByte());
        Phone.waitForDialog(LocaleText.getStartMessage());
        assertTrue(Game.battleScreen.isCurrent());
        Unit ann = PlayerManager.players[0];
        Unit b = PlayerManager.players[1];
        assertEquals(start.readShort(), ann.x);
        assertEquals(start.readShort(), ann.y);
        assertEquals(start.readShort(), b.x);
        assertEquals("ann", ann.title);
        assertEquals("bob", b.title);
        assertTrue(ann.team && !b.team);
        assertEquals(100, b.points);
        assertTrue(GameMap.solid(ann.x, ann.y + 1) && !GameMap.solid(ann.x, ann.y));
        byte wind = bob.await(25).readByte();
        assertEquals(0, bob.await(24).readByte());
        waitForTurn(0);
        assertEquals(wind, Resources.damageValue);
        assertTrue(PlayerManager.isCurrentPlayer() && Resources.turnTimer.enabled);
        Phone.paint();
    }

    @Test
    public void b_theCameraModeScrollsAndComesBackToTheUnit() throws Exception {
        final Unit ann = PlayerManager.players[0];
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(0, Module.mode);
        int x0 = Module.originX;
        hold(Phone.RIGHT, 4);
        assertTrue(Module.originX >= x0 + 60);
        Phone.paint();
        Phone.press(Phone.FIRE);
        assertEquals(1, Module.mode);
        Phone.waitFor("the camera on ann", new Phone.Check() {
            public boolean ok() {
                return Math.abs(Module.originX + Game.centerX - ann.x) < 3;
            }
        });
    }

    @Test
    public void c_theUnitWalksAndTheOthersSeeIt() throws Exception {
        Unit ann = PlayerManager.players[0];
        int x0 = ann.x;
        hold(Phone.RIGHT, 8);
        int x;
        do {
            DataInputStream move = bob.await(21);
            assertEquals(0, move.readByte());
            x = move.readShort();
        } while (x != ann.x);
        assertTrue(ann.x > x0 && ann.moveUsed > 0 && ann.moveUsed <= 40);
        Phone.paint();
    }

    @Test
    public void d_aShotFliesAsTheGuideShowsAndDigsAHole() throws Exception {
        Unit ann = PlayerManager.players[0];
        hold(Phone.FIRE, 12);
        DataInputStream shot = bob.await(22);
        assertEquals(0, shot.readByte());
        assertEquals(0, shot.readByte());
        assertEquals(ann.x, shot.readShort());
        assertEquals(ann.y - 11, shot.readShort());
        shot.readShort();
        assertEquals(ann.lastPower, shot.readByte());
        assertTrue(ann.lastPower > 5);
        assertEquals(1, shot.readByte());
        Vector guide = path(ann.x, ann.y - 11, ann.velX, ann.velY);
        assertEquals(guide.size() / 2, shot.readShort());
        for (int i = 0; i < guide.size(); i++) {
            assertEquals(guide.elementAt(i), new Integer(shot.readShort()));
        }
        final int hx = ((Integer) guide.elementAt(guide.size() - 2)).intValue();
        final int hy = ((Integer) guide.elementAt(guide.size() - 1)).intValue();
        Phone.waitFor("the hole", new Phone.Check() {
            public boolean ok() {
                return Resources.targetList.items.size() == 0 && !GameMap.solid(hx, hy);
            }
        });
        Phone.paint();
    }

    @Test
    public void e_theTurnPassesOn() throws Exception {
        assertEquals(1, bob.await(24).readByte());
        waitForTurn(1);
        assertFalse(PlayerManager.isCurrentPlayer());
    }

    @Test
    public void f_bobHitsAnnTillSheDiesAndTheMatchEnds() throws Exception {
        for (int hp = 100; hp > 0;) {
            if (hp < 100) {
                bob.send(Peer.request(25));
                for (int i = 0; i < 2; i++) {
                    DataInputStream ask = bob.await(80);
                    Packet p = Peer.request(80);
                    p.output().writeByte(ask.readByte());
                    p.output().writeBoolean(true);
                    bob.send(p);
                }
                assertEquals(0, bob.await(24).readByte());
                waitForTurn(0);
                // The battle menu's fifth entry skips the turn.
                Phone.press(Phone.LEFT_SOFT);
                for (int i = 0; i < 4; i++) {
                    Phone.press(Phone.DOWN);
                }
                Phone.press(Phone.FIRE);
                assertEquals(1, bob.await(24).readByte());
                waitForTurn(1);
            }
            final Unit ann = PlayerManager.players[0];
            Unit me = PlayerManager.players[1];
            int best = Integer.MAX_VALUE;
            int[] aim = null;
            for (int angle = 95; angle < 180; angle++) {
                for (int power = 1; power <= 30; power++) {
                    int speed = power * 4 / 5;
                    Vector end = path(me.x, me.y - 11, GameUtils.cos(angle) * speed / 1024f, GameUtils.sin(angle) * speed / 1024f);
                    int d = Math.abs(((Integer) end.elementAt(end.size() - 2)).intValue() - ann.x) + Math.abs(((Integer) end.lastElement()).intValue() - ann.y);
                    if (d < best) {
                        best = d;
                        aim = new int[] { angle, power };
                    }
                }
            }
            Packet p = Peer.request(22);
            p.output().writeByte(0);
            p.output().writeShort(me.x);
            p.output().writeShort(me.y - 11);
            p.output().writeInt(aim[0]);
            p.output().writeInt(aim[1]);
            p.output().writeInt(0);
            bob.send(p);
            bob.await(22);
            DataInputStream hurt = bob.await(51);
            assertEquals(0, hurt.readByte());
            final int left = hurt.readShort();
            assertTrue(left <= hp - 40);
            hp = left;
            Phone.waitFor("ann hurt", new Phone.Check() {
                public boolean ok() {
                    return ann.points == left;
                }
            });
        }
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
                return Resources.messageText == LocaleText.loseText() && Game.activeDialog != null;
            }
        });
        assertTrue(PlayerManager.players[0].dead);
        Phone.paint();
    }

    @Test
    public void g_aKeyGoesBackToTheRoomReadyForAnotherWhoseTimerRunsOut() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        Packet p = Peer.request(16);
        p.output().writeBoolean(true);
        bob.send(p);
        Phone.waitFor("bob ready again", new Phone.Check() {
            public boolean ok() {
                return ((ScoreData) Game.roomScreen.players.elementAt(1)).unlocked;
            }
        });
        stub.Match.turnSeconds = 2;
        Phone.press(Phone.RIGHT_SOFT);
        bob.await(20);
        Phone.waitForDialog(LocaleText.getStartMessage());
        assertEquals(100, PlayerManager.players[0].points);
        waitForTurn(0);
        Phone.waitFor("the timer at 0", new Phone.Check() {
            public boolean ok() {
                return Resources.turnTimer.secondValue == 0;
            }
        });
        waitForTurn(1);
    }

    /** Logs the phone in and seats it at board 1 of room 1. */
    static void enterBoard(String name) throws Exception {
        Phone.toLoginForm();
        Phone.logIn(name, "pw");
        Phone.waitForScreen(Game.mainScreen);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.listScreen);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.itemScreen);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
    }

    /** Holds a key down for n frames. */
    static void hold(int key, int n) throws InterruptedException {
        Phone.game.keyPressed(key);
        Phone.frames(n);
        Phone.game.keyReleased(key);
        Phone.frames(2);
    }

    static void waitForTurn(final int unit) throws InterruptedException {
        Phone.waitFor("the turn of " + unit, new Phone.Check() {
            public boolean ok() {
                return PlayerManager.currentPlayer == unit && Game.activeDialog == null;
            }
        });
    }

    /**
     * A shot's points as the aim guide steps it (SaveData.drawTitleSparks) in the wind shown, x and
     * y by turns, up to the first pixel of a step that meets the ground or leaves the map.
     */
    static Vector path(float posX, float posY, float velX, float velY) {
        float gravX = (float) (Math.sin(Math.toRadians(90.0)) * 10.0 * Resources.damageValue * 0.000800176);
        float gravY = (float) (Math.cos(Math.toRadians(90.0)) * 10.0 * Resources.damageValue * 0.000800176);
        Vector points = new Vector();
        points.addElement(new Integer((int) posX));
        points.addElement(new Integer((int) posY));
        for (int i = 0; i < 500; i++) {
            float x2 = (float) (posX + velX * 1.1);
            float y2 = (float) (posY - velY * 1.1);
            velY = (float) (velY - 1.05);
            velX += gravX;
            velY += gravY;
            int n = (int) Math.max(Math.abs(x2 - posX), Math.abs(y2 - posY)) + 1;
            for (int k = 1; k <= n; k++) {
                float px = posX + (x2 - posX) * k / n;
                float py = posY + (y2 - posY) * k / n;
                if (px < 0 || px >= GameMap.width || py >= GameMap.height || GameMap.solid((int) px, (int) py)) {
                    points.addElement(new Integer((int) px));
                    points.addElement(new Integer((int) py));
                    return points;
                }
            }
            posX = x2;
            posY = y2;
            points.addElement(new Integer((int) posX));
            points.addElement(new Integer((int) posY));
        }
        return points;
    }
}
