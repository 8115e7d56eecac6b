/*
 * Carries one session through the tests in name order. The session runs the tutorial, then a match
 * against a peer account that later tests keep playing, then the peer leaving, and ends with a
 * boss room. The tests share the static peer, the units in PlayerManager and the turn order. The
 * helpers aim by holding keys until a check on the unit holds, and they read the battle's private
 * message queue by reflection.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selnoVo.BattleTest.menu;
import static selnoVo.BattleTest.waitForTurn;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.LocaleText;
import unnamed.Packet;
import unnamed.AimGuide;

/**
 * The battle's other jobs: the tutorial, items, chat, the battle menu, bonus, leaving, and a boss
 * room's match.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleMoreTest {
    /**
     * The other player's connection, taken from startMatch in b. Tests b to f use it to send
     * requests and await packets by type.
     */
    static Peer bob;

    @Test
    public void a_theTutorialFromTheMainMenuStepByStep() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("ann", "pw");
        Phone.waitForScreen(Game.mainScreen);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        ok(LocaleText.tutorialStep1Text());
        // The battle menu's leave entry: the tutorial goes on.
        menu(5);
        BattleTest.hold(Phone.RIGHT, 25);
        ok(LocaleText.tutorialStep2Text());
        ok(LocaleText.firstDialogText());
        ok(LocaleText.secondDialogText());
        Unit target = PlayerManager.players[1];
        shootAt(target.x, target.y + 1);
        ok(LocaleText.tutorialStep3Text());
        // The tutorial shot must have pushed the target below y 514.
        assertTrue(target.y > 514);
        menu(2);
        Phone.press(Phone.FIRE);
        ok(LocaleText.tutorialStep4Text());
        Phone.waitForScreen(Game.mainScreen);
        // The tutorial ends on the main menu with tutorial mode off and 100 points for the local
        // unit.
        assertTrue(!Resources.tutorialMode && PlayerManager.players[0].points == 100);
    }

    @Test
    public void b_anItemUsedOnTurnFliesTheUnitAndOffTurnDoesNothing() throws Exception {
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        bob = BattleTest.startMatch();
        waitForTurn(0);
        final Unit me = PlayerManager.players[0];
        menu(2);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        // Using an item sends packet 26 to the peer carrying the bytes 0 and 1, and the item's
        // skill slot becomes -1.
        DataInputStream used = bob.await(26);
        assertEquals(0, used.readByte());
        assertEquals(1, used.readByte());
        assertEquals(-1, me.skills[2]);
        // Holding fire for 8 frames shoots. Packet 93 carries a byte and then the landing x, which
        // the local unit must reach.
        BattleTest.hold(Phone.FIRE, 8);
        DataInputStream fly = bob.await(93);
        fly.readByte();
        final int x = fly.readShort();
        Phone.waitFor("ann flown", new Phone.Check() {
            public boolean ok() {
                return me.x == x;
            }
        });
        // The server's turn time drops to 2 seconds only for this skip and goes back to 30
        // afterwards.
        stub.Match.turnSeconds = 2;
        bobSkips();
        stub.Match.turnSeconds = 30;
        menu(2);
        waitForTurn(1);
        Phone.press(Phone.FIRE);
        // Off turn, fire uses nothing: slot 0 stays 0 and no item becomes active.
        assertTrue(me.skills[0] == 0 && me.activeItem == -1);
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void c_chatGoesToAllWithItsCooldown() throws Exception {
        Phone.type("hi");
        Phone.press(Phone.FIRE);
        Phone.type("yo");
        Phone.press(Phone.FIRE);
        // The second chat falls within the cooldown and is dropped. After 40 frames the third goes
        // through, so the peer receives only the first and the third, each as packet 9 with an int
        // before the text.
        Phone.frames(40);
        Phone.type("ok");
        Phone.press(Phone.FIRE);
        for (int i = 0; i < 2; i++) {
            DataInputStream chat = bob.await(9);
            chat.readInt();
            assertEquals(i == 0 ? "hi" : "ok", chat.readUTF());
        }
        // A chat from the peer must appear on the battle's bottom line as its name, a colon and
        // the text.
        Packet p = Peer.request(9);
        p.output().writeUTF("hey");
        bob.send(p);
        shown("bob: hey");
    }

    @Test
    public void d_theMenuSkipsThreeTurnsAtMostTogglesTheGuideAndHandsBackTheKeys() throws Exception {
        // Entry 4 skips a turn. Of four tries at most three take effect, leaving the local turn
        // with the timer on and no actions left.
        for (int i = 0; i < 4; i++) {
            bobSkips();
            menu(4);
        }
        Phone.frames(5);
        assertTrue(PlayerManager.isLocalTurn() && Resources.turnTimer.enabled && Game.battleScreen.actionsLeft == 0);
        boolean guide = AimGuide.enabled;
        // Entry 0 toggles the aim guide, and camera mode must then be 1.
        menu(0);
        assertTrue(guide != AimGuide.enabled && Camera.mode == 1);
        menu(3);
        assertEquals(1, Camera.mode);
    }

    @Test
    public void e_aHitEarnsTheShooterMoney() throws Exception {
        Unit me = PlayerManager.players[0];
        Unit b = PlayerManager.players[1];
        // A strong headwind can put bob out of reach: then the shot goes halfway, and after bob's
        // turn another wind is tried.
        for (int i = 0; i < 8 && BattleTest.aim(me, b.x, b.y, 10, 80)[2] > 10; i++) {
            shootAt((me.x + b.x) / 2, b.y);
            bobSkips();
        }
        shootAt(b.x, b.y);
        // A hit sends packet 52 with the shooter's id, the money won and the new total. The local
        // player's money must equal that total.
        DataInputStream bonus = bob.await(52);
        assertEquals(TerrainMidlet.localPlayer.playerId, bonus.readInt());
        int money = bonus.readInt();
        final int total = bonus.readInt();
        shown("ann:  +" + money + "~");
        assertEquals(total, TerrainMidlet.localPlayer.money);
    }

    @Test
    public void f_leavingEndsTheMatchForTheOther() throws Exception {
        waitForTurn(1);
        // On the peer's turn, entry 3 leaves the match. The peer gets packet 14 with the leaver's
        // id and packet 50 with 1, and the phone returns to the board list.
        menu(3);
        assertEquals(TerrainMidlet.localPlayer.playerId, bob.await(14).readInt());
        assertEquals(1, bob.await(50).readByte());
        Phone.waitForScreen(Game.boardList);
    }

    @Test
    public void g_aBossRoomsMatchIsWon() throws Exception {
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(Game.roomList);
        // Board 5 is a boss room. Right soft starts the match, and the boss is unit 8.
        Phone.enterBoard(5);
        Phone.press(Phone.RIGHT_SOFT);
        waitForTurn(0);
        final Unit boss = PlayerManager.players[8];
        assertTrue(boss instanceof Boss);
        // Shoots on each local turn until the boss dies, waiting after each shot for the boss's
        // turn or its fall.
        while (!boss.dead) {
            waitForTurn(0);
            shootAt(boss.x, boss.y);
            Phone.waitFor("the boss's turn or fall", new Phone.Check() {
                public boolean ok() {
                    return boss.dead || PlayerManager.currentPlayer == 8;
                }
            });
        }
        Phone.waitFor("the win", new Phone.Check() {
            public boolean ok() {
                // resultText is compared by reference with the localized win text.
                return Resources.resultText == LocaleText.winText();
            }
        });
    }

    static void ok(String dialog) throws InterruptedException {
        // Waits for the dialog, then dismisses it with fire.
        Phone.waitForDialog(dialog);
        Phone.press(Phone.FIRE);
    }

    static void bobSkips() throws Exception {
        // Starts on the peer's turn. The peer sends request 24, answers with 2, and awaits type-24
        // packets until one starts with 0; then the test waits for the local turn.
        waitForTurn(1);
        bob.send(Peer.request(24));
        BattleTest.answer(bob, 2);
        while (bob.await(24).readByte() != 0) {
        }
        waitForTurn(0);
    }

    /** Waits for the battle's bottom line to hold text. */
    static void shown(final String text) throws Exception {
        // messageQueue is a private field declared in Resources, so it is read by reflection on
        // Game.battleScreen. An access error counts as the text not shown yet.
        final Field queue = Resources.class.getDeclaredField("messageQueue");
        queue.setAccessible(true);
        Phone.waitFor(text, new Phone.Check() {
            public boolean ok() {
                try {
                    return ((Vector) queue.get(Game.battleScreen)).contains(text);
                } catch (IllegalAccessException e) {
                    return false;
                }
            }
        });
    }

    /** The phone's unit shoots at (x, y) with the angle and power the keys are held for. */
    static void shootAt(int x, int y) throws InterruptedException {
        final Unit me = PlayerManager.players[Resources.localPlayerIndex];
        // aim[0] is matched against the unit's angle and aim[1] against its power. Up raises the
        // angle and down lowers it.
        final int[] aim = BattleTest.aim(me, x, y, 10, 80);
        if (me.angle != aim[0]) {
            holdUntil(me.angle < aim[0] ? Phone.UP : Phone.DOWN, new Phone.Check() {
                public boolean ok() {
                    return me.angle == aim[0];
                }
            });
        }
        // Fire is held until the unit reaches state 3 with the wanted power, then released.
        holdUntil(Phone.FIRE, new Phone.Check() {
            public boolean ok() {
                return me.state == 3 && me.power == aim[1];
            }
        });
    }

    /** Holds the key until the check holds, letting go before another frame can run. */
    static void holdUntil(final int key, final Phone.Check check) throws InterruptedException {
        Phone.game.keyPressed(key);
        Phone.waitFor("the key's work", new Phone.Check() {
            public boolean ok() {
                // The check and the key release happen together under the Game.class lock.
                synchronized (Game.class) {
                    boolean done = check.ok();
                    if (done) {
                        Phone.game.keyReleased(key);
                    }
                    return done;
                }
            }
        });
        // Two more frames let the game act on the release.
        Phone.frames(2);
    }
}
