/*
 * Drives one phone, logged in as ann, with a Peer named bob, through the friend list, the other
 * player lists, private messages, the lucky draw, the ranking and stored avatars. The tests run in
 * name order, and each relies on the screens and data the one before it left: bobId from a names
 * the record store read in f, and the reward from d decides what e expects. Private fields such as
 * the menu's items and the main screen's selection are read by reflection through field. Packets
 * that bob receives are read back by number and checked field by field.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.AvatarCache;
import unnamed.ChatMessage;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.NetworkSession;
import unnamed.Packet;
import unnamed.RoomController;
import unnamed.PlayerInfo;

/**
 * Friends and player lists, private messages, the lucky draw, the ranking and avatars, with a peer
 * as the other player.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SocialTest {
    private static Peer bob;
    private static int bobId;
    private static RewardMessage won;

    @Test
    public void a_addsAndRemovesFriends() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("ann", "pw");
        Phone.waitForScreen(Game.mainScreen);
        bob = new Peer("bob");
        // Main entry 3 opens the player list, which starts empty here.
        open(3);
        Phone.waitForScreen(Game.playerList);
        assertEquals(0, Game.playerList.items.size());
        addFriend("nobody");
        // A name with no player behind it gives the failed status.
        Phone.waitForDialog(LocaleText.statusFailed());
        Phone.press(Phone.FIRE);
        addFriend("bob");
        waitForList(2, "bob");
        bobId = ((PlayerInfo) Game.playerList.items.elementAt(0)).playerId;
        // Packet 46 to bob carries a text that starts with ann and a space.
        assertTrue(bob.await(46).readUTF().startsWith("ann "));
        addFriend("bob");
        // Adding the same friend a second time gives the other status.
        Phone.waitForDialog(LocaleText.statusOther());
        Phone.press(Phone.FIRE);
        choose(LocaleText.unfriendLabel());
        assertEquals(LocaleText.itemRemoved(), Phone.notice());
        waitForList(2, null);
        assertTrue(bob.await(45).readUTF().startsWith("ann "));
        // bob sends request 32 naming ann, and the phone shows a dialog that starts with bob and a
        // space.
        Packet add = Peer.request(32);
        add.output().writeUTF("ann");
        bob.send(add);
        waitForDialogFrom("bob ");
        Phone.press(Phone.FIRE);
    }

    @Test
    public void b_listsAndTheirActions() throws Exception {
        choose(LocaleText.onlineLabel());
        // Mode 4 lists bob first.
        waitForList(4, "bob");
        Phone.paint();
        choose(LocaleText.infoLabel());
        waitForDialogFrom("bob: ");
        Phone.press(Phone.FIRE);
        choose(LocaleText.messageLabel());
        Phone.press(Phone.LEFT_SOFT);
        assertSame(Game.inputDialog, Game.activeDialog);
        Phone.type("hi bob");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForDialog(LocaleText.messageSent());
        assertMessage(bob.await(5), TerrainMidlet.localPlayer.playerId, "ann", "hi bob");
        Phone.press(Phone.FIRE);
        choose(LocaleText.messageLabel());
        // A second message right after the first gets the busy dialog.
        Phone.waitForDialog(LocaleText.busyMessage());
        Phone.press(Phone.FIRE);
        choose(LocaleText.allPlayersLabel());
        waitForList(1, "ann");
        assertEquals(2, Game.playerList.items.size());
        choose(LocaleText.nextPageLabel());
        waitForList(1, null);
        // The all-players list holds 2 entries with ann first; the next page keeps mode 1, moves
        // the category to 1 and is empty.
        assertEquals(1, Game.playerList.category);
        choose(LocaleText.messageLabel());
        // With no entry to act on, the message action opens no dialog.
        assertNull(Game.activeDialog);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(Game.mainScreen);
    }

    @Test
    public void c_privateMessages() throws Exception {
        // bob sends packet 5 addressed to ann: her id, then the text.
        Packet pm = Peer.request(5);
        pm.output().writeInt(TerrainMidlet.localPlayer.playerId);
        pm.output().writeUTF("xin chao");
        bob.send(pm);
        Phone.waitFor("the message mark", new Phone.Check() {
            public boolean ok() {
                // The mark counts one message and stays over the screen until the message list
                // opens.
                return Game.messageIndicator.count == 1 && Game.overlays.contains(Game.messageIndicator);
            }
        });
        Phone.paint();
        open(4);
        Phone.waitForScreen(Game.messageList);
        Phone.frames(2);
        assertFalse(Game.overlays.contains(Game.messageIndicator));
        ChatMessage message = (ChatMessage) Game.messageList.items.elementAt(0);
        assertEquals("bob", message.senderName);
        assertFalse(message.read);
        Phone.paint();
        // waitTicks must reach 0 before the FIRE that opens the reply; right after a send, the
        // same step gets waitMessage below.
        Phone.waitFor("the wait counter", new Phone.Check() {
            public boolean ok() {
                return Game.waitTicks == 0;
            }
        });
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        assertSame(Game.inputDialog, Game.activeDialog);
        Phone.type("chao bob");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForDialog(LocaleText.messageSent());
        assertMessage(bob.await(5), TerrainMidlet.localPlayer.playerId, "ann", "chao bob");
        // The message turns read only once it has been answered.
        assertTrue(message.read);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.waitForDialog(LocaleText.waitMessage());
        Phone.press(Phone.FIRE);
        choose(LocaleText.viewLabel());
        waitForDialogFrom("bob: ");
        Phone.press(Phone.FIRE);
        ChatMessage own = new ChatMessage();
        own.senderId = TerrainMidlet.localPlayer.playerId;
        own.senderName = "ann";
        own.text = "ghi nho";
        // A message from ann herself is added straight to the list, and viewing it opens no
        // dialog.
        RoomController.addPrivateMessage(own);
        choose(LocaleText.viewLabel());
        assertNull(Game.activeDialog);
        choose(LocaleText.removeLabel());
        // Remove drops one entry and leaves 1.
        assertEquals(1, Game.messageList.items.size());
        choose(LocaleText.helpLabel());
        Phone.waitForDialog(LocaleText.helpText());
        Phone.press(Phone.FIRE);
        choose(LocaleText.clearLabel());
        assertEquals(0, Game.messageList.items.size());
        // Down on the empty list stays on the first row, which a later message then fills.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        // The message arriving after two DOWNs on the empty list still finds the selection at row
        // 0.
        RoomController.addPrivateMessage(own);
        assertEquals(0, Game.messageList.selectedIndex);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(Game.mainScreen);
    }

    @Test
    public void d_luckyDraw() throws Exception {
        // Money and the stock of all 22 item types are kept so the reward can be checked against
        // them.
        int money = TerrainMidlet.localPlayer.money;
        int[] stock = new int[22];
        for (int i = 0; i < 22; i++) {
            stock[i] = ItemStock.getItemType(i).stock;
        }
        open(5);
        Phone.waitFor("the draw", new Phone.Check() {
            public boolean ok() {
                return Game.currentScreen == Game.luckyScreen && Game.activeDialog != null;
            }
        });
        won = Game.luckyScreen.reward;
        assertEquals(won.message, Game.activeDialog.text);
        Phone.paint();
        Phone.press(Phone.FIRE);
        final PlayerInfo before = TerrainMidlet.localPlayer;
        // The wait ends when localPlayer has been replaced by a new object carrying the updated
        // data.
        NetworkSession.getInstance().sendReturnToMenu();
        Phone.waitFor("the player data", new Phone.Check() {
            public boolean ok() {
                return TerrainMidlet.localPlayer != before;
            }
        });
        PlayerInfo now = TerrainMidlet.localPlayer;
        // Only the field of the won kind grows: kind 1 adds the amount to money, and kind 0 adds
        // it to the stock of won.index; for example kind 0, index 4 and amount 2 expect stock[4] +
        // 2.
        assertEquals(money + (won.kind == 1 ? won.amount : 0), now.money);
        assertEquals(stock[won.index] + (won.kind == 0 ? won.amount : 0), ItemStock.getItemType(won.index).stock);
        // The expected level is that of a fresh PlayerInfo given only the won score, the amount
        // for kind 2 and 0 otherwise, so it matches only if ann's score was 0 before the draw.
        PlayerInfo xp = new PlayerInfo();
        xp.setScore(won.kind == 2 ? won.amount : 0);
        assertEquals(xp.levelInfo.stage, now.levelInfo.stage);
        assertEquals(xp.levelInfo.percent, now.levelInfo.percent);
    }

    @Test
    public void e_ranking() throws Exception {
        Phone.waitForScreen(Game.mainScreen);
        open(6);
        Phone.waitForScreen(Game.rankingScreen);
        Phone.paint();
        // lines is private and read by reflection; two rows are expected.
        Vector lines = (Vector) field(Game.rankingScreen, "lines");
        assertEquals(2, lines.size());
        // ann is certain of first place only when the draw gave money or score.
        if (won.kind == 1 || won.kind == 2) {
            assertTrue((String) lines.elementAt(0), ((String) lines.elementAt(0)).startsWith("1. ann  "));
        }
        assertTrue(((String) lines.elementAt(1)).startsWith("2. "));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(Game.mainScreen);
    }

    @Test
    public void f_avatars() throws Exception {
        byte[] png = null;
        // Up to 100 tries, 50 ms apart; openRecordStore with false throws until the store exists,
        // and the catch sleeps and tries again.
        for (int i = 0; i < 100 && png == null; i++) {
            try {
                RecordStore store = RecordStore.openRecordStore("avi" + bobId, false);
                png = store.getRecord(1);
                store.closeRecordStore();
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
        assertNotNull(png);
        // Record 1 must decode as an image 16 pixels wide.
        assertEquals(16, javax.microedition.lcdui.Image.createImage(png, 0, png.length).getWidth());
        ((Hashtable) field(AvatarCache.class, "cache")).clear();
        // With the private cache cleared just above, getAvatar must build the avatar again, and it
        // must come back with bytes.
        assertNotNull(AvatarCache.getAvatar((short) bobId).bytes);
    }

    private static void open(final int entry) throws Exception {
        // The private selected field is read after each DOWN until it equals the entry, and FIRE
        // then opens that entry.
        while (((Integer) field(Game.mainScreen, "selected")).intValue() != entry) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    /** Opens the screen's menu and runs the entry with this label. */
    private static void choose(String label) throws Exception {
        // Unlike Phone.choose, this one opens the menu itself and reads its items by reflection,
        // with no check that the menu is open.
        Phone.press(Phone.LEFT_SOFT);
        Vector items = (Vector) field(Game.menu, "items");
        int i = 0;
        while (!((MenuItem) items.elementAt(i)).label.equals(label)) {
            i++;
        }
        for (; i > 0; i--) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    private static void addFriend(String name) throws Exception {
        choose(LocaleText.addFriendLabel());
        Phone.type(name);
        Phone.press(Phone.LEFT_SOFT);
    }

    /** Waits for the list in this mode, its first entry the player named, or empty for null. */
    private static void waitForList(final int mode, final String first) throws InterruptedException {
        Phone.waitFor("list " + mode + " " + first, new Phone.Check() {
            public boolean ok() {
                Vector items = Game.playerList.items;
                // Passes only with the list current, no dialog up and the mode matching, and then
                // either no entries for null or a first entry with that name.
                return Game.currentScreen == Game.playerList && Game.activeDialog == null && Game.playerList.mode == mode
                        && (first == null ? items.size() == 0 : items.size() > 0 && ((PlayerInfo) items.elementAt(0)).name.equals(first));
            }
        });
    }

    private static void waitForDialogFrom(final String start) throws InterruptedException {
        Phone.waitFor("a dialog from " + start, new Phone.Check() {
            public boolean ok() {
                return Game.activeDialog != null && Game.activeDialog.text.startsWith(start);
            }
        });
    }

    private static void assertMessage(DataInputStream in, int from, String name, String text) throws Exception {
        // The order is the packet's: the sender's id, then the name, then the text.
        assertEquals(from, in.readInt());
        assertEquals(name, in.readUTF());
        assertEquals(text, in.readUTF());
    }

    private static Object field(Object owner, String name) throws Exception {
        // A Class reads a static field, with null as the owner; any other object reads an instance
        // field. getDeclaredField sees only fields declared on that exact class, not on its
        // superclasses.
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }
}
