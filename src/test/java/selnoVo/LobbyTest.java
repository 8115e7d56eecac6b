package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.ScoreData;

/**
 * The room list, the board list, joining a board, and another player arriving and leaving.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyTest {

    @Test
    public void a_joinsABoardAndSeesAnotherPlayerComeAndGo() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("dana", "pw");
        Phone.waitForScreen(Game.mainScreen);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.listScreen);
        Phone.paint();
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.itemScreen);
        Phone.paint();
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.roomScreen);
        Phone.paint();
        RoomScreen room = Game.roomScreen;
        assertEquals(TerrainMidlet.localPlayer.slot, room.localPlayerId);
        Peer eve = new Peer("eve");
        eve.send(request(7, 1));
        eve.await(7);
        unnamed.Packet join = Peer.request(8);
        join.output().writeByte(1);
        join.output().writeByte(1);
        join.output().writeUTF("");
        eve.send(join);
        eve.await(8);
        Phone.waitFor("eve in her seat", new Phone.Check() {
            public boolean ok() {
                return "eve".equals(((ScoreData) Game.roomScreen.players.elementAt(1)).title);
            }
        });
        Phone.paint();
        eve.close();
        Phone.waitFor("eve's seat empty", new Phone.Check() {
            public boolean ok() {
                return ((ScoreData) Game.roomScreen.players.elementAt(1)).slot == -1;
            }
        });
        assertSame(Game.roomScreen, Game.currentScreen);
    }

    private static unnamed.Packet request(int type, int room) throws java.io.IOException {
        unnamed.Packet p = Peer.request(type);
        p.output().writeByte(room);
        return p;
    }
}
