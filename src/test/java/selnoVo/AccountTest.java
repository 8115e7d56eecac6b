/*
 * Drives the emulated phone through account screens, with tests running in name order and each one
 * starting where the last one stopped. Test a starts at the login form, and later tests continue
 * from the main menu after logging in. The at counter follows the main menu cursor from test to
 * test and is reset after a restart. The helpers choose, enter and reprompt wrap the key presses
 * for menu entries and prompts.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.AvatarCache;
import unnamed.LocaleText;
import unnamed.OptionsMenu;

/**
 * The login form's code entry, and from the main menu: change password, top-up by SMS and by
 * card, a server's link, and the options kept in RMS.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountTest {
    /**
     * Filled by the emulator message listener registered in f. It holds the text of the latest
     * message, which must end with the requested address.
     */
    private static String requested = "";

    @Test
    public void a_theCodeEntryIgnoresAnEmptyCodeAndSendsAnother() throws Exception {
        Phone.toLoginForm();
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.LEFT_SOFT);
        // The key presses above must leave the input dialog up, asking for a code.
        assertSame(Game.inputDialog, Game.activeDialog);
        assertEquals(LocaleText.enterCodePrompt(), Game.inputDialog.text);
        Phone.type("abc");
        Phone.press(Phone.LEFT_SOFT);
        // Confirming the typed code brings an SMS confirmation, and accepting it ends in the
        // code-rejected dialog.
        Phone.waitForDialog(LocaleText.smsConfirmText());
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForDialog(LocaleText.codeRejected());
        Phone.press(Phone.FIRE);
    }

    @Test
    public void b_changesThePasswordAfterEmptyAndMismatchedEntries() throws Exception {
        Phone.logIn("cara", "pw");
        Phone.waitForScreen(Game.mainScreen);
        String[] prompts = LocaleText.passwordPrompts();
        // Entry 8 opens the password change. Each of its three prompts is first confirmed empty to
        // check that the prompt comes back.
        choose(8);
        reprompt(LocaleText.emptyNameMessage(), prompts[0]);
        enter("cara");
        reprompt(LocaleText.emptyPasswordMessage(), prompts[1]);
        enter("aaa");
        reprompt(LocaleText.emptyInput(), prompts[2]);
        enter("bbb");
        // Two different new passwords are refused, and the form starts over with the name.
        Phone.waitForDialog(LocaleText.mismatch());
        Phone.press(Phone.FIRE);
        new Peer("cara").close();
        Phone.press(Phone.FIRE);
        enter("cara");
        enter("ccc");
        enter("ccc");
        Phone.waitForDialog(LocaleText.success());
        Phone.frames(5);
        // After the restart the menu cursor is back at the top, so at is reset. The old password
        // must now fail.
        Phone.restart();
        at = 0;
        Phone.toLoginForm();
        Phone.logIn("cara", "pw");
        Phone.waitForDialog("Sai m\u1eadt kh\u1ea9u.");
        Phone.press(Phone.FIRE);
    }

    @Test
    public void c_registeringATakenNameBySmsIsUnavailable() throws Exception {
        // Relies on b: the password field is filled with the new password before the registration
        // attempt.
        Game.loginScreen.passField.setText("ccc");
        Phone.press(Phone.LEFT_SOFT);
        Phone.press(Phone.FIRE);
        enter("ccc");
        Phone.waitForDialog(LocaleText.smsUnavailable());
        Phone.press(Phone.FIRE);
        Phone.logIn("cara", "ccc");
        Phone.waitForScreen(Game.mainScreen);
    }

    @Test
    public void d_theSmsOfferEndsInTheFailureNoticeUnpaid() throws Exception {
        // Entry 7 is the top-up. Declining the SMS confirmation must end in the failure notice,
        // and the balance stays at 5000.
        choose(7);
        Phone.press(Phone.FIRE);
        Phone.waitForDialog("N\u1ea1p ti\u1ec1n: g\u1eedi NAP cara \u0111\u1ebfn 8755?");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the failure notice", new Phone.Check() {
            public boolean ok() {
                return LocaleText.smsFailedText().equals(Phone.notice());
            }
        });
        assertEquals(5000, TerrainMidlet.localPlayer.money);
    }

    @Test
    public void e_theCardFormAsksAgainForAnEmptyCodeAndTheCardIsRefused() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertEquals(LocaleText.cardSerialPrompt(), Game.activeDialog.text);
        // The serial is entered first. An empty code then brings back the code prompt, as
        // SubmitCardAction does.
        enter("123");
        reprompt(LocaleText.emptyCardCodeMessage(), LocaleText.cardCodePrompt());
        enter("456");
        // The server refuses the card, and the balance stays unchanged.
        Phone.waitForDialog("Th\u1ebb kh\u00f4ng \u0111\u01b0\u1ee3c ch\u1ea5p nh\u1eadn.");
        Phone.press(Phone.FIRE);
        assertEquals(5000, TerrainMidlet.localPlayer.money);
    }

    @Test
    public void f_aLinkOpenedQuietlyReachesThePhone() throws Exception {
        // The emulator reports messages to its listeners, and the test catches the request for the
        // link this way.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                requested = text;
            }
        });
        // The test server pushes a link command whose address holds a username placeholder. The
        // check below expects the placeholder replaced by the logged-in account name.
        Phone.server.command("cara link 0 http://x/@username Trang");
        Phone.waitForDialog("Trang");
        Phone.paint();
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForDialog(LocaleText.promptTitle());
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the request for the link", new Phone.Check() {
            public boolean ok() {
                return requested.endsWith(" http://x/cara");
            }
        });
        Phone.waitForScreen(Game.mainScreen);
    }

    @Test
    public void g_theOptionsAreKeptInRmsAndReadBack() throws Exception {
        // Entry 9 opens the options menu.
        choose(9);
        assertTrue(Game.currentScreen instanceof OptionsMenu);
        Phone.paint();
        Phone.press(Phone.RIGHT);
        // Each left or right press writes the changed setting to RMS at once, where
        // AvatarCache.readByte reads it back. Sound moves in steps of 10.
        assertEquals(60, AvatarCache.readByte("sound"));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        assertEquals(1, AvatarCache.readByte("vibrate"));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.LEFT);
        // The two left presses on the lower rows must leave graphic style 1 with RGB drawing off.
        assertEquals(1, Resources.graphicStyle);
        assertFalse(Prefs.drawRgb);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.RIGHT);
        assertEquals(70, AvatarCache.readByte("sound"));
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(Game.mainScreen);
        Phone.press(Phone.FIRE);
        // Fire reopens the options from entry 9, and the sound row is current again, since right
        // raises sound to 80.
        Phone.press(Phone.RIGHT);
        assertEquals(80, AvatarCache.readByte("sound"));
        // The static values are changed before the restart, so the asserts after it show that the
        // settings come back from RMS.
        Resources.graphicStyle = 0;
        Prefs.drawRgb = true;
        Phone.restart();
        assertEquals(1, Resources.graphicStyle);
        assertFalse(Prefs.drawRgb);
    }

    /** The main menu's entry last chosen. */
    private static int at;

    /** Moves down the main menu from the entry last chosen and opens the given one. */
    private static void choose(int entry) throws InterruptedException {
        // The menu has 12 entries and wraps around. For example, going from 9 to 2 takes five
        // presses: 10, 11, 0, 1, 2.
        for (; at != entry; at = (at + 1) % 12) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
    }

    private static void enter(String text) throws InterruptedException {
        // Types the text and confirms it with left soft.
        Phone.type(text);
        Phone.press(Phone.LEFT_SOFT);
    }

    /** OK on an empty prompt shows the message, whose OK brings the same prompt back. */
    private static void reprompt(String message, String prompt) throws InterruptedException {
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForDialog(message);
        Phone.press(Phone.FIRE);
        assertSame(Game.inputDialog, Game.activeDialog);
        assertEquals(prompt, Game.inputDialog.text);
    }
}
