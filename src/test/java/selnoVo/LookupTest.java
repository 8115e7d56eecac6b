package selnoVo;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import unnamed.RoomController;

/**
 * The server lookup: the jad's port refuses, and the log in goes on at the address the lookup
 * gives; a later start uses the address it saved.
 */
public class LookupTest {

    @Test
    public void theLogInGoesOnAtTheAddressTheLookupGivesAndALaterStartUsesIt() throws Exception {
        ServerSocket refusing = new ServerSocket(0);
        Phone.jadPort = refusing.getLocalPort();
        refusing.close();
        Phone.start();
        HttpServer lookup = Phone.server.lookup(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(lookup.getAddress().getPort()));
        Phone.toLoginForm();
        Phone.logIn("lena", "pw");
        Phone.waitForScreen(Game.mainScreen);
        assertEquals("127.0.0.1:" + Phone.server.port(), RoomController.readServerIp());
        // With no lookup left to make, only the saved address lets the next start log in.
        lookup.stop(0);
        Phone.restart();
        Phone.toLoginForm();
        Phone.logIn("lena", "pw");
        Phone.waitForScreen(Game.mainScreen);
    }
}
