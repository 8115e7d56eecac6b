/*
 * Drives one phone, logged in as sam, through buying items, spending on the points screen, and
 * buying and then choosing a gunner. Each test starts where the one before it stopped, so the
 * money falls from 5000 to 4100, 4080 and then 2080. Main-screen entries are reached by counting
 * DOWN and UP presses from whichever entry the previous step left selected, so any change to that
 * menu shifts every later step.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.PlayerInfo;

/**
 * The item shop, the points screen, and buying and choosing a gunner, against the stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {

    @Test
    public void a_buysItemsAndIsRefusedWithoutMoney() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("sam", "pw");
        Phone.waitForScreen(Game.mainScreen);
        // Entry 2 is opened and left once with RIGHT_SOFT before the buying run opens it again.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.paint();
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(Game.mainScreen, Game.currentScreen);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        // Two DOWNs put the cursor on item 2, which gets quantity 3.
        pick("3");
        Phone.press(Phone.DOWN);
        // A quantity that isn't a number leaves item 3 at 0.
        pick("x");
        assertEquals(3, ItemShopScreen.getItem(2).quantity);
        assertEquals(0, ItemShopScreen.getItem(3).quantity);
        Phone.press(Phone.RIGHT_SOFT);
        // Once item 2's stock reads 5, money must be 5000 - 3 × 300 = 4100.
        waitForStock(2, 5);
        assertEquals(5000 - 3 * 300, TerrainMidlet.localPlayer.money);
        assertSame(Game.mainScreen, Game.currentScreen);
        Phone.press(Phone.FIRE);
        // The shop opens again, and twelve DOWNs move the order of 99 onto item 12.
        for (int i = 0; i < 12; i++) {
            Phone.press(Phone.DOWN);
        }
        pick("99");
        Phone.press(Phone.RIGHT_SOFT);
        // The order is refused with a dialog, and item 12's stock is checked at 2.
        Phone.waitForDialog("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n.");
        assertEquals(2, ItemStock.getItemType(12).stock);
        Phone.press(Phone.FIRE);
    }

    @Test
    public void b_spendsTheAmountChosen() throws Exception {
        // FIRE reopens entry 2, and LEFT_SOFT moves on to the screen whose gold mirrors the 4100
        // left by a.
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.shopScreen);
        assertEquals(4100, Game.shopScreen.gold);
        Phone.press(Phone.LEFT_SOFT);
        Phone.paint();
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // One DOWN selects 20 as the amount.
        assertEquals(20, Game.shopScreen.selectedLevel);
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.shopScreen);
        Phone.paint();
        // 4100 - 20 = 4080, both on the screen and in the player's money.
        assertEquals(4080, Game.shopScreen.gold);
        assertEquals(4080, TerrainMidlet.localPlayer.money);
        Phone.press(Phone.RIGHT_SOFT);
    }

    @Test
    public void c_buysAGunnerAndChoosesIt() throws Exception {
        // UP moves to entry 1, which opens the gunner screen.
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertSame(Game.slotScreen, Game.currentScreen);
        for (int i = 0; i < 6; i++) {
            Phone.press(Phone.RIGHT);
        }
        Phone.press(Phone.FIRE);
        // This gunner costs 10000, more than the 4080 held, so confirming brings the refusal.
        Phone.waitForDialog("Mua v\u1edbi gi\u00e1 10000~");
        Phone.press(Phone.FIRE);
        Phone.waitForDialog("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n.");
        Phone.press(Phone.FIRE);
        for (int i = 0; i < 5; i++) {
            Phone.press(Phone.LEFT);
        }
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE);
        Phone.waitFor("gunner 3 bought", new Phone.Check() {
            public boolean ok() {
                return SlotSelectScreen.locked[3] == 1;
            }
        });
        // The gunner bought costs 2000: 4080 - 2000 = 2080.
        assertEquals(2080, TerrainMidlet.localPlayer.money);
        Phone.frames(20);
        Phone.paint();
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.mainScreen);
        assertEquals(3, TerrainMidlet.localPlayer.kind);
    }

    @Test
    public void d_choosesAGunnerThatTheRoomShows() throws Exception {
        Phone.press(Phone.FIRE);
        // Leaving with RIGHT_SOFT keeps the gunner; LEFT_SOFT further down picks the one under the
        // cursor.
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(Game.mainScreen, Game.currentScreen);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(Game.mainScreen);
        assertEquals(1, TerrainMidlet.localPlayer.kind);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        // UP to entry 0, then into a room, where the local seat must show the kind chosen here.
        Phone.enterBoard(0);
        PlayerInfo me = (PlayerInfo) Game.roomScreen.players.elementAt(Game.roomScreen.localIndex);
        assertEquals(1, me.kind);
    }

    /**
     * FIRE opens the quantity input, the text is typed, and LEFT_SOFT confirms it.
     */
    private static void pick(String quantity) throws Exception {
        Phone.press(Phone.FIRE);
        Phone.type(quantity);
        Phone.press(Phone.LEFT_SOFT);
        Phone.paint();
    }

    private static void waitForStock(final int item, final int stock) throws InterruptedException {
        Phone.waitFor("item " + item + " stock " + stock, new Phone.Check() {
            public boolean ok() {
                return ItemStock.getItemType(item).stock == stock;
            }
        });
    }
}
