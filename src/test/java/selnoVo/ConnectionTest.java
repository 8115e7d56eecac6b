/*
 * Drives the main menu, logout, and the client's reaction to the server going away or not
 * answering. The tests run in name order on one phone, each starting on the screen the previous
 * one left. The last one makes a connect hang to check that a failed attempt's timeout does not
 * end the next attempt.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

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
        // Nine DOWNs from the top select the options entry.
        for (int i = 0; i < 9; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.paint();
        Phone.press(Phone.FIRE);
        assertTrue(Game.currentScreen instanceof OptionsMenu);
        Phone.press(Phone.FIRE);
        assertSame(Game.mainScreen, Game.currentScreen);
        // From the entry left selected, two DOWNs and FIRE log out.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitForDialog(LocaleText.backToLogin());
        assertSame(Game.loginScreen, Game.currentScreen);
    }

    @Test
    public void b_goesBackToTheLoginScreenWhenTheServerCloses() throws Exception {
        // FIRE closes the back-to-login dialog left by the previous test.
        Phone.press(Phone.FIRE);
        Phone.logIn("carl", "pw");
        Phone.waitForScreen(Game.mainScreen);
        // Stopping the server drops the session and returns the phone to the login screen.
        Phone.server.stop();
        Phone.waitForDialog(LocaleText.backToLogin());
        assertSame(Game.loginScreen, Game.currentScreen);
    }

    @Test
    public void c_showsTheConnectionErrorWhenNoServerAnswers() throws Exception {
        // The server stays stopped, so this log-in cannot connect.
        Phone.press(Phone.FIRE);
        Phone.logIn("carl", "pw");
        Phone.waitForDialog(LocaleText.connectionError());
    }

    @Test
    public void d_aFailedConnectIsReportedOnceAndItsWatchdogLeavesTheNextAttempt() throws Exception {
        Phone.press(Phone.FIRE);
        long first = System.currentTimeMillis();
        Phone.logIn("carl", "pw");
        Phone.waitForDialog(LocaleText.connectionError());
        Phone.press(Phone.FIRE);
        // The next attempt hangs: the port listens, but its queue is full and nobody is let in.
        ServerSocket listener = new ServerSocket(Phone.server.port(), 1, InetAddress.getByName("127.0.0.1"));
        try {
            while (true) {
                new Socket().connect(listener.getLocalSocketAddress(), 300);
            }
        } catch (SocketTimeoutException full) {
        }
        // Well apart: the first watchdog ends at 10 s, this attempt's at 12 s or later.
        Thread.sleep(Math.max(0, first + 2000 - System.currentTimeMillis()));
        Phone.logIn("carl", "pw");
        // At 11 s the first attempt's timeout has passed but this attempt's has not, so the
        // connecting text must still show.
        Thread.sleep(Math.max(0, first + 11000 - System.currentTimeMillis()));
        assertEquals(LocaleText.connectingText(), Game.activeDialog.text);
        // The hanging attempt ends in the error once its own timeout fires.
        Phone.waitForDialog(LocaleText.connectionError());
        listener.close();
    }
}
