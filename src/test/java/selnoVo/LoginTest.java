/*
 * Logs in against the local server and checks what each path leaves behind. Tests run in name
 * order, and b, c and d restart the phone first. A restart keeps what a log-in stored, so d can
 * check that saved packs are read again at start. e keeps d's session and has the server send
 * texts and then end it.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.AvatarCache;
import unnamed.LocaleText;

/**
 * Logging in against the stand-in: both paths of the login form, a refused password, and the
 * data packs kept for the next start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest {

    @Test
    public void a_logsInThroughThePacksToTheMainMenu() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("anna", "secret");
        // Painting on every poll draws the progress bar while the packs arrive; the wait ends at
        // 50 or more.
        Phone.waitFor("the packs' progress", new Phone.Check() {
            public boolean ok() {
                Phone.paint();
                return LoginScreen.progressValue >= 50;
            }
        });
        Phone.waitForScreen(Game.mainScreen);
        assertEquals("anna", TerrainMidlet.localPlayer.name);
        assertEquals(5000, TerrainMidlet.localPlayer.money);
        assertNull(Game.activeDialog);
        // The name and the pack versions are stored where the next start reads them.
        assertEquals("anna", AvatarCache.readText("caroun"));
        assertEquals(1, GameUtils.readFirstByte("tileversion"));
        assertEquals(1, GameUtils.readFirstByte("playerVersion"));
        assertNotNull(RoomScreen.mapImages);
        Phone.paint();
    }

    @Test
    public void b_refusesAKnownNameWithAnotherPassword() throws Exception {
        Phone.restart();
        Phone.toLoginForm();
        Phone.logIn("anna", "guess");
        // The name is known from test a, so a different password is refused and the form stays.
        Phone.waitForDialog("Sai m\u1eadt kh\u1ea9u.");
        assertSame(Game.loginScreen, Game.currentScreen);
    }

    @Test
    public void c_registersByTheMenuAndTheSmsCannotBeSent() throws Exception {
        Phone.restart();
        Phone.toLoginForm();
        // The fields are set directly, with no typing. LEFT_SOFT opens the form's menu, and FIRE
        // picks its first entry, which asks for a password in the input dialog.
        Game.loginScreen.userField.setText("bert");
        Game.loginScreen.passField.setText("pw");
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Game.menu.isOpen);
        Phone.paint();
        Phone.press(Phone.FIRE);
        assertSame(Game.inputDialog, Game.activeDialog);
        Phone.type("pw");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the failure notice of the SMS", new Phone.Check() {
            public boolean ok() {
                return LocaleText.smsFailedText().equals(Phone.notice());
            }
        });
    }

    @Test
    public void d_aSecondLogInReadsThePacksFromRms() throws Exception {
        Phone.restart();
        // Right after the restart, before any log-in, the versions and 4 maps are already read
        // from storage.
        assertEquals(1, Game.valuesVersion);
        assertEquals(1, Game.tileVersion);
        assertEquals(4, MapData.count);
        assertNotNull(RoomScreen.mapImages);
        // The packs are cleared and are still empty after the log-in, so the log-in did not load
        // them again.
        TileData.tileData = null;
        CharacterSprite.playerData = null;
        Phone.toLoginForm();
        Phone.logIn("anna", "secret");
        Phone.waitForScreen(Game.mainScreen);
        assertNull(TileData.tileData);
        assertNull(CharacterSprite.playerData);
    }

    @Test
    public void e_showsTheServersTextsAndItsLogoutEndsTheSession() throws Exception {
        // info shows a dialog, notice opens the log screen, and kick shows its text and then
        // returns to login.
        Phone.server.command("anna info Xin ch\u00e0o");
        Phone.waitForDialog("Xin ch\u00e0o");
        Phone.press(Phone.FIRE);
        Phone.server.command("anna notice Tin t\u1ee9c");
        Phone.waitForScreen(Game.logScreen);
        Phone.paint();
        Phone.press(Phone.RIGHT_SOFT);
        assertSame(Game.mainScreen, Game.currentScreen);
        Phone.server.command("anna kick H\u1ebft h\u1ea1n");
        Phone.waitForDialog("H\u1ebft h\u1ea1n");
        Phone.press(Phone.FIRE);
        Phone.waitForDialog(LocaleText.backToLogin());
        assertSame(Game.loginScreen, Game.currentScreen);
    }
}
