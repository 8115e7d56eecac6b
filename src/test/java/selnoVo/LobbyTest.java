/*
 * Walks the lobby with the phone and peers: the room list, the board list, joining boards, seeing
 * others come and go, and invitations. Tests run in name order and share the two peers in static
 * fields and the screen each test leaves behind. Peers sit, set passwords and send invitations
 * over their own sockets, while the phone is driven by keys and checked through the screens'
 * lists.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.BoardEntry;
import unnamed.LocaleText;
import unnamed.Packet;
import unnamed.PacketDispatcher;
import unnamed.PlayerInfo;
import unnamed.SlotInfo;

/**
 * The room list, the board list, joining a board, others coming and going, and invitations.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyTest {
    /**
     * Created in test b and reused by tests c and d.
     */
    private static Peer eve, finn;

    @Test
    public void a_roomListGroupsRoomsUnderHeadersAndSkipsThem() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("dana", "pw");
        Phone.waitForScreen(Game.mainScreen);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomList);
        Phone.paint();
        RoomListScreen list = Game.roomList;
        // Row 0 is a header with index -1, and selection starts on row 1, the first room.
        SlotInfo header = (SlotInfo) list.items.elementAt(0);
        assertEquals(-1, header.index);
        assertEquals("T\u1ef1 do", RoomListScreen.labels[header.type]);
        assertEquals(1, list.selectedIndex);
        // Two DOWNs from the first room land on the room whose index is 3.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        assertEquals(3, ((SlotInfo) list.items.elementAt(list.selectedIndex)).index);
        // UP from the first room wraps past the header to the last row.
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        assertEquals(list.items.size() - 1, list.selectedIndex);
        // An empty room list takes the keys and sends nothing.
        PacketDispatcher.getInstance().handleMessage(new Packet((byte) 6, new byte[0]));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertNull(Game.activeDialog);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.mainScreen);
    }

    @Test
    public void b_boardListScrollsRefreshesAndGoesBack() throws Exception {
        eve = new Peer("eve");
        // The peer sits at board 2 of room 1, and message 43 sets its password. The board's row,
        // at index 1 since lists count from 0, shows it locked with that owner.
        eve.join(1, 2, "");
        eve.send(43, "abc");
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomList);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.boardList);
        Phone.paint();
        assertEquals(6, BoardListScreen.items.size());
        assertTrue(board(1).locked);
        assertEquals("eve", board(1).ownerName);
        // UP from row 0 wraps to 5, and DOWN from 5 wraps back to 0.
        Phone.press(Phone.UP);
        assertEquals(5, BoardListScreen.selectedIndex);
        Phone.press(Phone.DOWN);
        assertEquals(0, BoardListScreen.selectedIndex);
        finn = new Peer("finn");
        finn.join(1, 1, "");
        // LEFT_SOFT refreshes the list, so the new peer's board shows one player.
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("finn's board", () -> board(0).playerCount == 1);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(Game.roomList);
    }

    @Test
    public void c_joinsAnOpenBoardAndALockedOneOnlyWithItsPassword() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.boardList);
        // FIRE joins the first board, where the second peer is host; that peer then receives
        // message 12.
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        finn.await(12);
        RoomScreen room = Game.roomScreen;
        assertEquals(8, room.players.size());
        assertEquals("finn", room.getPlayerName(room.hostId));
        Phone.paint();
        leave();
        // With the second peer also at board 2 and message 37 with 1 from the first, the refreshed
        // list must show board 2 at 2 of 2.
        finn.join(1, 2, "abc");
        eve.send(37, 1);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("a full board", () -> board(1).playerCount == 2 && board(1).size == 2);
        Phone.press(Phone.DOWN);
        // The full board refuses even the right password.
        joinWith("abc", "B\u00e0n \u0111\u00e3 \u0111\u1ea7y.");
        // After message 14 the refusal changes from a full board to a wrong password, and only abc
        // gets in.
        finn.send(14);
        joinWith("xyz", "Sai m\u1eadt kh\u1ea9u b\u00e0n.");
        Phone.press(Phone.FIRE);
        Phone.type("abc");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.roomScreen);
        assertEquals("eve", room.getPlayerName(room.hostId));
    }

    @Test
    public void d_seesAnotherPlayerComeAndGoAndTheHostHandedOn() throws Exception {
        // Closing the first peer's socket empties seat 0 and hands the host to the phone.
        eve.close();
        Phone.waitFor("eve's seat empty", () -> seat(0).playerId == -1);
        assertEquals(TerrainMidlet.localPlayer.playerId, Game.roomScreen.hostId);
        finn.join(1, 2, "abc");
        Phone.waitFor("finn in his seat", () -> "finn".equals(seat(0).name));
        Phone.paint();
        finn.close();
        Phone.waitFor("finn's seat empty", () -> seat(0).playerId == -1);
    }

    @Test
    public void e_declinesOrAcceptsAnInvitationToALockedBoard() throws Exception {
        leave();
        Peer gus = new Peer("gus");
        // The peer locks board 3, then message 78 with false and the phone's player id invites the
        // phone.
        gus.join(1, 3, "");
        gus.send(43, "pw");
        gus.send(78, false, TerrainMidlet.localPlayer.playerId);
        Phone.waitForDialog("gus m\u1eddi b\u1ea1n v\u00e0o b\u00e0n 3.");
        Phone.paint();
        // RIGHT_SOFT declines and closes the dialog. LEFT_SOFT on a second invitation accepts and
        // seats the phone at the locked board without typing a password.
        Phone.press(Phone.RIGHT_SOFT);
        assertNull(Game.activeDialog);
        gus.send(78, false, TerrainMidlet.localPlayer.playerId);
        Phone.waitForDialog("gus m\u1eddi b\u1ea1n v\u00e0o b\u00e0n 3.");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.roomScreen);
        assertEquals("gus", Game.roomScreen.getPlayerName(Game.roomScreen.hostId));
        gus.await(12);
    }

    private static BoardEntry board(int i) {
        return (BoardEntry) BoardListScreen.items.elementAt(i);
    }

    private static PlayerInfo seat(int i) {
        return (PlayerInfo) Game.roomScreen.players.elementAt(i);
    }

    /**
     * Tries the selected board with a password that must be refused, closes the refusal, and
     * checks the phone is still on the board list.
     */
    private static void joinWith(String password, String refusal) throws Exception {
        Phone.press(Phone.FIRE);
        Phone.waitForDialog(LocaleText.passwordPrompt() + ":");
        Phone.type(password);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForDialog(refusal);
        Phone.press(Phone.FIRE);
        assertSame(Game.boardList, Game.currentScreen);
    }

    /**
     * Opens the room menu, picks the leave entry and confirms with LEFT_SOFT.
     */
    private static void leave() throws Exception {
        Phone.press(Phone.LEFT_SOFT);
        Phone.choose(LocaleText.leaveLabel());
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.boardList);
    }
}
