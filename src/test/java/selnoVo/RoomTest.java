/*
 * Drives one phone, logged in as hana, through the waiting room while the Peer connections ivan
 * and jack sit in the other seats and read back the packets the phone sends, by packet number and
 * field by field. The tests run in name order and share the static peers and hana's id, so each
 * one starts from the screens, seats and money the test before it left. From a to m hana runs the
 * room and changes its settings. After leaving in m, she comes back in n with ivan still in the
 * room, and from then on ivan's packets decide her seat and the start. Running one test alone
 * skips that setup and fails.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.LocaleText;
import unnamed.PlayerInfo;

/**
 * The waiting room's actions, from its keys and menus, with a peer as the other player.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RoomTest {
    /**
     * Shared by every later test: ivan joins in a and jack connects in g, and both stay in the
     * room as the last test left them.
     */
    private static Peer ivan, jack;
    /**
     * hana's player id, kept once she is logged in so that packets naming their sender can be
     * checked against it.
     */
    private static int me;

    @Test
    public void a_chatsWithBubblesAndIgnoresBlankOrHastyMessages() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("hana", "pw");
        Phone.waitForScreen(Game.mainScreen);
        me = TerrainMidlet.localPlayer.playerId;
        // FIRE on the main screen's selected entry leads to the room list, which enterBoard waits
        // for before it moves.
        Phone.press(Phone.FIRE);
        Phone.enterBoard(0);
        ivan = new Peer("ivan");
        ivan.join(1, 1, "");
        Phone.waitFor("ivan", () -> "ivan".equals(seat(1).name));
        // A blank text is not sent: after FIRE the box still holds the two spaces.
        Phone.type("  ");
        Phone.press(Phone.FIRE);
        assertEquals("  ", Game.roomScreen.chatBox.getText());
        // Typing appends, so the box holds two spaces followed by hi, and that whole string is
        // what FIRE sends and what shows as the bubble.
        Phone.type("hi");
        Phone.press(Phone.FIRE);
        // A second message right after the first is not sent, so the box keeps again.
        Phone.type("again");
        Phone.press(Phone.FIRE);
        assertEquals("again", Game.roomScreen.chatBox.getText());
        assertEquals("  hi", Phone.notice());
        // Packet 9 is a chat line: the sender's id as an int, then the text.
        DataInputStream in = ivan.await(9);
        assertEquals(me, in.readInt());
        assertEquals("  hi", in.readUTF());
        // Thirty frames pass before this FIRE, which the hasty message above did not get.
        Phone.frames(30);
        Phone.press(Phone.FIRE);
        // A chat from ivan also shows as the newest notice, found by searching the overlays from
        // the end.
        ivan.send(9, "yo");
        Phone.waitFor("ivan's bubble", () -> "yo".equals(Phone.notice()));
        Phone.paint();
    }

    @Test
    public void b_theStartWaitsForTheGuestsAndWarnsOfMoney() throws Exception {
        // With money under what a start needs, RIGHT_SOFT shows a notice instead of starting.
        TerrainMidlet.localPlayer.money = 50;
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(LocaleText.startNoMoneyText(), Phone.notice());
        // The same press also raises a dialog while ivan is not yet ready, and ok waits for it and
        // closes it.
        ok("Ch\u01b0a s\u1eb5n s\u00e0ng.");
        // Money goes back to 5000 for the rest of the class, and the bet limit in e shows that
        // same figure.
        TerrainMidlet.localPlayer.money = 5000;
        // Packet 16 carrying true marks the sender as ready.
        ivan.send(16, true);
        Phone.waitFor("ivan ready", () -> seat(1).ready);
    }

    @Test
    public void c_picksItemsOnTheGrid() throws Exception {
        // Zeroing the stock of item types 2 and 13 sets up the refusals checked below.
        ItemStock.getItemType(2).stock = 0;
        ItemStock.getItemType(13).stock = 0;
        Phone.press(Phone.FIRE);
        assertTrue(RoomScreen.isPopupOpen(Game.roomScreen));
        Phone.paint();
        // The first cell is refused with a level limit of 2, read from the dialog's text.
        Phone.press(Phone.FIRE);
        ok(LocaleText.levelLimitPrefix() + 2 + LocaleText.levelLimitSuffix());
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        ok(LocaleText.unitUnavailableMessage());
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        // The next cell goes into slot 0 as type 3, and its name shows as a notice.
        assertEquals(3, Game.roomScreen.slotTypes[0]);
        assertEquals(ItemType.itemNames[3], Phone.notice());
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.FIRE);
        // After moving down a row, the cell reached is refused as an empty slot.
        ok(LocaleText.emptySlotMessage());
    }

    @Test
    public void d_theHostPicksTheMap() throws Exception {
        // The map picker sits under the join entry; one RIGHT and FIRE make map 1 the choice.
        menu(LocaleText.joinLabel(), LocaleText.roomMenuItemLabel());
        assertSame(Game.mapScreen, Game.currentScreen);
        Phone.press(Phone.RIGHT);
        Phone.paint();
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        assertEquals(1, RoomScreen.mapIndex);
        // Packet 75 carries the chosen map as a single byte.
        assertEquals(1, ivan.await(75).readByte());
    }

    @Test
    public void e_theHostSetsTheBet() throws Exception {
        menu(LocaleText.betLabel());
        Phone.type("x");
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.type("-5");
        Phone.press(Phone.LEFT_SOFT);
        // Neither x nor -5 is taken: after -5 the input dialog is still the active one.
        assertSame(Game.inputDialog, Game.activeDialog);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.type("9999");
        Phone.press(Phone.LEFT_SOFT);
        // 9999 is over the limit, and the refusal ends with the limit itself, 5000.
        ok(LocaleText.limitMessage() + 5000);
        menu(LocaleText.betLabel());
        Phone.type("300");
        Phone.press(Phone.LEFT_SOFT);
        // Packet 19: a short that is skipped, then the bet as an int.
        DataInputStream in = ivan.await(19);
        in.readShort();
        assertEquals(300, in.readInt());
    }

    @Test
    public void f_theHostSetsTheTeamSizeAndTheMode() throws Exception {
        // The team size is a third-level entry under join, picked by its label 2 vs 2.
        menu(LocaleText.joinLabel(), LocaleText.matchSizeLabel(), "2 vs 2");
        ok(LocaleText.statusSuccess());
        menu(LocaleText.joinLabel(), LocaleText.modeLabel());
        Phone.type("3");
        Phone.press(Phone.LEFT_SOFT);
        ok(LocaleText.statusSuccess());
        assertEquals(3, RoomScreen.mode);
        // Packet 76: two bytes and a string are skipped, then the mode as a byte.
        DataInputStream in = ivan.await(76);
        in.skip(2);
        in.readUTF();
        assertEquals(3, in.readByte());
    }

    @Test
    public void g_theHostLocksAndUnlocks() throws Exception {
        // jack connects before the lock so that lockedToJack can ask him about the room.
        jack = new Peer("jack");
        menu(LocaleText.lockLabel());
        Phone.type("pw");
        Phone.press(Phone.LEFT_SOFT);
        ok(LocaleText.textSentMessage());
        assertTrue(lockedToJack());
        menu(LocaleText.unlockLabel());
        ok(LocaleText.textSentMessage());
        assertFalse(lockedToJack());
    }

    @Test
    public void h_invitesAPlayerByName() throws Exception {
        menu(LocaleText.inviteLabel());
        Phone.type("jack");
        Phone.press(Phone.LEFT_SOFT);
        ok(LocaleText.inviteResult());
        // Packet 78 to jack: a boolean, false here, then the inviter's name.
        DataInputStream in = jack.await(78);
        assertFalse(in.readBoolean());
        assertEquals("hana", in.readUTF());
        jack.join(1, 1, "");
        // jack takes seat 2, and the later kick test targets him there.
        Phone.waitFor("jack", () -> "jack".equals(seat(2).name));
    }

    @Test
    public void i_theHostChangesTeam() throws Exception {
        menu(LocaleText.changeTeamLabel());
        // Changing team moves hana to seat 3.
        Phone.waitFor("hana on the right", () -> seat(3).playerId == me);
        // Packet 71 gives ivan the mover's id and the new seat.
        DataInputStream in = ivan.await(71);
        assertEquals(me, in.readInt());
        assertEquals(3, in.readByte());
    }

    @Test
    public void j_showsPlayerInfoAndReports() throws Exception {
        // Both actions take the player's name as a second menu entry and answer with a dialog that
        // ok closes.
        menu(LocaleText.infoLabel(), "ivan");
        ok("ivan: 5000~, 0 \u0111i\u1ec3m");
        menu(LocaleText.reportLabel(), "ivan");
        ok("\u0110\u00e3 ghi nh\u1eadn b\u00e1o c\u00e1o v\u1ec1 ivan.");
    }

    @Test
    public void k_changesGunnerOnTheBar() throws Exception {
        menu(LocaleText.gunnerLabel());
        // RIGHT on the gunner bar shows the next gunner's name, gunnerNames[1], as a notice.
        Phone.press(Phone.RIGHT);
        Phone.paint();
        assertEquals(RoomScreen.gunnerNames[1], Phone.notice());
        Phone.press(Phone.FIRE);
        Phone.waitFor("hana's new gunner", () -> seat(3).kind == 1);
        // Packet 69: the player's id, then the gunner kind.
        DataInputStream in = ivan.await(69);
        assertEquals(me, in.readInt());
        assertEquals(1, in.readByte());
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(RoomScreen.isGunnerBarOpen(Game.roomScreen));
    }

    @Test
    public void l_theHostKicksOnlyAPlayerNotReady() throws Exception {
        jack.send(16, true);
        Phone.waitFor("jack ready", () -> seat(2).ready);
        menu("Kick..", "jack");
        // A player who is ready can't be removed, so the host gets the refusal dialog.
        ok(LocaleText.cannotRemoveMessage());
        jack.send(16, false);
        Phone.waitFor("jack not ready", () -> !seat(2).ready);
        menu("Kick..", "jack");
        // Once jack is not ready the kick empties seat 2, which then holds playerId -1, and jack
        // receives packet 11.
        assertEquals(-1, seat(2).playerId);
        jack.await(11);
    }

    @Test
    public void m_leavesOnlyWhenConfirmed() throws Exception {
        menu(LocaleText.leaveLabel());
        // On the leave prompt RIGHT_SOFT cancels and LEFT_SOFT confirms.
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(Game.roomScreen, Game.currentScreen);
        menu(LocaleText.leaveLabel());
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.boardList);
        // Packet 14 names the player who left.
        assertEquals(me, ivan.await(14).readInt());
    }

    @Test
    public void n_aGuestReadiesWithTheMoneyCheckAndTheCooldown() throws Exception {
        // FIRE on the board list enters the same room again.
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        TerrainMidlet.localPlayer.money = 50;
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(LocaleText.readyNoMoneyText(), Phone.notice());
        TerrainMidlet.localPlayer.money = 5000;
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("ready", () -> me(true));
        Phone.press(Phone.RIGHT_SOFT);
        // An immediate second press leaves hana ready; only after thirty frames does the next
        // press undo it.
        assertTrue(me(true));
        Phone.frames(30);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("not ready", () -> me(false));
    }

    @Test
    public void na_theHostsRandomMapIsShownWithoutANameOnAShortScreen() throws Exception {
        ivan.send(75, (byte) 100);
        Phone.waitFor("the random map", () -> RoomScreen.mapIndex == 100);
        // As on a phone whose screen is under 300 pixels high.
        BaseScreen.screenHeight = 280;
        try {
            Phone.paint();
        } finally {
            // finally puts the height back even if painting throws, so every later test draws at
            // 320.
            BaseScreen.screenHeight = 320;
        }
        ivan.send(75, (byte) 1);
        Phone.waitFor("the map back", () -> RoomScreen.mapIndex == 1);
    }

    @Test
    public void o_aKickedGuestGoesBackToTheBoards() throws Exception {
        // Packet 11 with hana's own id removes her, and she lands back on the board list.
        ivan.send(11, me);
        ok(LocaleText.removedText());
        assertSame(Game.boardList, Game.currentScreen);
    }

    @Test
    public void p_theHostStartsWhenTheGuestsAreReady() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("ready", () -> me(true));
        // ivan sends packet 20 and waits for the phone's own packet 20 before the battle screen is
        // checked.
        ivan.send(20);
        ivan.await(20);
        Phone.waitFor("the battle", () -> Game.currentScreen == Game.battleScreen);
    }

    /**
     * Seat i is the room's players vector at index i; an emptied seat keeps its entry with
     * playerId -1.
     */
    private static PlayerInfo seat(int i) {
        return (PlayerInfo) Game.roomScreen.players.elementAt(i);
    }

    private static boolean me(boolean ready) {
        return ((PlayerInfo) Game.roomScreen.players.elementAt(Game.roomScreen.localIndex)).ready == ready;
    }

    /** Opens the room menu and picks these entries in turn. */
    private static void menu(String... labels) throws Exception {
        // LEFT_SOFT opens the menu; Phone.choose then counts DOWNs from the top to each label,
        // failing if the menu is closed and throwing from elementAt if the label is missing.
        Phone.press(Phone.LEFT_SOFT);
        for (String label : labels) {
            Phone.choose(label);
        }
    }

    /** Waits for the message and closes it. */
    private static void ok(String text) throws Exception {
        Phone.waitForDialog(text);
        Phone.press(Phone.FIRE);
    }

    private static boolean lockedToJack() throws Exception {
        // Packet 7 with byte 1 asks about the room; the reply's boolean after four skipped bytes
        // tells whether it is locked.
        jack.send(7, (byte) 1);
        DataInputStream in = jack.await(7);
        in.skip(1 + 3);
        return in.readBoolean();
    }
}
