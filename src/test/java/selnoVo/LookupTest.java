package selnoVo;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import unnamed.LocaleText;
import unnamed.RoomController;

/**
 * The server lookup: the jad's port refuses, and the log in goes on at the address the lookup
 * gives; a later start uses the address it saved.
 */
public class LookupTest {

    @Test
    public void theLogInGoesOnAtTheAddressTheLookupGivesAndALaterStartUsesIt() throws Exception {
        // A port just freed by a closed ServerSocket refuses connections, so the login turns to
        // the lookup.
        ServerSocket refusing = new ServerSocket(0);
        Phone.jadPort = refusing.getLocalPort();
        refusing.close();
        Phone.start();
        final String[] reply = { "127.0.0.1" };
        HttpServer lookup = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        lookup.createContext("/srvip/server.txt", exchange -> {
            byte[] body = reply[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        lookup.start();
        // The lookup's HTTP request goes to this proxy, the local server, whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(lookup.getAddress().getPort()));
        Phone.toLoginForm();
        // A reply that is no address ends in the connection error, and the next start passes it over.
        Phone.logIn("lena", "pw");
        Phone.waitForDialog(LocaleText.connectionError());
        Phone.restart();
        Phone.toLoginForm();
        // A reply whose line ends, as a text file's does, still leads to the server.
        reply[0] = "127.0.0.1:" + Phone.server.port() + "\n";
        Phone.logIn("lena", "pw");
        Phone.waitForScreen(Game.mainScreen);
        // The address is saved as received, newline included.
        assertEquals(reply[0], RoomController.readServerIp());
        // With no lookup left to make, only the saved address lets the next start log in.
        lookup.stop(0);
        Phone.restart();
        Phone.toLoginForm();
        Phone.logIn("lena", "pw");
        Phone.waitForScreen(Game.mainScreen);
    }
}
