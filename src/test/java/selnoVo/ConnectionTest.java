package selnoVo;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import unnamed.LocaleText;
import unnamed.OptionsMenu;

/**
 * The main menu, logging out, and the client's answer when the stand-in goes away or is not
 * there.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConnectionTest {

    @Test
    public void a_theMainMenuOpensItsEntriesAndLogsOut() throws Exception {
        Phone.toLoginForm();
        Phone.logIn("carl", "pw");
        Phone.waitForScreen(Game.mainScreen);
        for (int i = 0; i < 9; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.paint();
        Phone.press(Phone.FIRE);
        assertTrue(Game.currentScreen instanceof OptionsMenu);
        Phone.press(Phone.FIRE);
        assertSame(Game.mainScreen, Game.currentScreen);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitForDialog(LocaleText.backToLogin());
        assertSame(Game.loginScreen, Game.currentScreen);
    }

    @Test
    public void b_goesBackToTheLoginScreenWhenTheServerCloses() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.logIn("carl", "pw");
        Phone.waitForScreen(Game.mainScreen);
        Phone.server.stop();
        Phone.waitForDialog(LocaleText.backToLogin());
        assertSame(Game.loginScreen, Game.currentScreen);
    }

    @Test
    public void c_showsTheConnectionErrorWhenNoServerAnswers() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.logIn("carl", "pw");
        Phone.waitForDialog(LocaleText.connectionError());
    }
}
