/*
 * Drives the game through a simulated phone to check the login screen. The first test goes from
 * launch, through the sound prompt and the intro, to the login form. The second types into both
 * fields and moves the focus between them.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.AvatarCache;

/**
 * The start: the sound prompt, the intro, the login form and typing into it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void startsWithTheSoundPromptAndReachesTheLoginForm() throws Exception {
        Phone.start();
        LoginScreen login = Game.loginScreen;
        assertSame(login, Game.currentScreen);
        assertTrue(login.inVolumeMenu);
        Phone.paint();
        // After right twice, left once, then LEFT_SOFT, the menu must be closed and the stored
        // sound byte must read 60.
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT_SOFT);
        assertFalse(login.inVolumeMenu);
        assertEquals(60, AvatarCache.readByte("sound"));
        Phone.paint();
        Phone.press(Phone.RIGHT_SOFT);
        // The check paints before each look, and the intro counts as over once the login screen
        // has a right soft key.
        Phone.waitFor("the end of the intro", new Phone.Check() {
            public boolean ok() {
                Phone.paint();
                return Game.loginScreen.rightSoftKey != null;
            }
        });
        assertSame(login.userField.softKey, login.rightSoftKey);
        assertTrue(login.userField.focused);
        assertFalse(login.passField.focused);
        Phone.paint();
    }

    @Test
    public void typingFillsTheFocusedFieldAndUpDownMovesTheFocus() throws Exception {
        Phone.toLoginForm();
        LoginScreen login = Game.loginScreen;
        // Emptying both fields makes the expected texts below depend only on the keys this test
        // sends.
        login.userField.setText("");
        login.passField.setText("");
        Phone.type("tom7");
        Phone.press(Phone.DOWN);
        Phone.type("pw");
        assertSame(login.passField.softKey, login.rightSoftKey);
        // The password field's soft key removes the last character: "pw" becomes "p", and the
        // focus stays on that field.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals("tom7", login.userField.getText());
        assertEquals("p", login.passField.getText());
        assertTrue(login.passField.focused);
        // UP moves the focus back, and typing adds to the end of the user name: "tom7" becomes
        // "tom7!".
        Phone.press(Phone.UP);
        Phone.type("!");
        assertEquals("tom7!", login.userField.getText());
        Phone.paint();
    }
}
