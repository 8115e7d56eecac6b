package stub;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in for the game's server, which cannot be had: a plain server on this machine that
 * speaks the client's protocol and keeps everything in memory (accounts, rooms, boards, matches,
 * money, items, friends, messages). It answers each request from what it was sent; nothing is
 * canned. Start it with a port (default 5555); the lines it reads on its standard input send the
 * messages only a server starts (see README). On the next port it answers the client's server
 * lookup, which reaches it through the HTTP proxy settings.
 */
public final class Server implements Runnable {
	private final ServerSocket socket;
	final List<Client> clients = new ArrayList<Client>();
	final Map<String, Account> accounts = new HashMap<String, Account>();
	final Room[] rooms = Room.all();
	private final Handler[] handlers = { new AccountHandler(), new LobbyHandler(), new ShopHandler(), new SocialHandler(), new BattleHandler() };
	private int nextId = 1000;

	private Server(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
	}

	/** Starts a server on the loopback port given, or a free one for 0. */
	public static Server start(int port) throws IOException {
		Server server = new Server(port);
		Thread thread = new Thread(server, "stand-in");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	public int port() {
		return socket.getLocalPort();
	}

	/** Answers the client's server lookup (GET /srvip/server.txt) with this server's host:port. */
	public HttpServer lookup(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/srvip/server.txt", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] address = ("127.0.0.1:" + port()).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, address.length);
				exchange.getResponseBody().write(address);
				exchange.close();
			}
		});
		http.start();
		return http;
	}

	public void stop() {
		try {
			socket.close();
		} catch (IOException e) {
		}
		for (Client c : clients()) {
			c.close();
		}
	}

	public void run() {
		try {
			while (true) {
				Socket s = socket.accept();
				Client c = new Client(this, s);
				synchronized (this) {
					clients.add(c);
				}
				Thread t = new Thread(c, "client");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
		}
	}

	synchronized List<Client> clients() {
		return new ArrayList<Client>(clients);
	}

	synchronized Account account(String name, String password) {
		Account a = accounts.get(name);
		if (a == null) {
			a = new Account(nextId++, name, password);
			accounts.put(name, a);
		}
		return a;
	}

	synchronized Client online(int id) {
		for (Client c : clients) {
			if (c.account != null && c.account.id == id) {
				return c;
			}
		}
		return null;
	}

	synchronized void dispatch(Client c, int type, DataInputStream in) throws IOException {
		for (Handler h : handlers) {
			if (h.handle(c, type, in)) {
				return;
			}
		}
	}

	synchronized void gone(Client c) {
		clients.remove(c);
		LobbyHandler.leave(c);
	}

	/** The server-started messages, one a line: "<name> <kind> <text...>", as the README lists. */
	public synchronized String command(String line) {
		String[] w = line.trim().split(" ", 3);
		Client c = w.length > 1 ? find(w[0]) : null;
		if (c == null) {
			return "no such player online";
		}
		String text = w.length > 2 ? w[2] : "";
		if (w[1].equals("notice")) {
			c.send(new Msg(4).u(text));
		} else if (w[1].equals("info")) {
			c.send(new Msg(10).u(text));
		} else if (w[1].equals("kick")) {
			c.send(new Msg(17).u(text));
		} else if (w[1].equals("link")) {
			String[] p = text.split(" ", 3);
			c.send(new Msg(86).u(p.length > 2 ? p[2] : "").u(p[1]).b(Integer.parseInt(p[0])));
		} else if (w[1].equals("download")) {
			String[] p = text.split(" ", 2);
			c.send(new Msg(48).u(p.length > 1 ? p[1] : "").u(p[0]));
		} else if (w[1].equals("sms")) {
			String[] p = text.split(" ", 3);
			c.send(new Msg(63).u(p.length > 2 ? p[2] : "").u(p[1]).u(p[0]));
		} else {
			return "unknown kind";
		}
		return "sent";
	}

	private Client find(String name) {
		for (Client c : clients) {
			if (c.account != null && c.account.name.equals(name)) {
				return c;
			}
		}
		return null;
	}

	public static void main(String[] args) throws IOException {
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 5555);
		System.out.println("stand-in server on 127.0.0.1:" + server.port());
		System.out.println("server lookup on 127.0.0.1:" + server.lookup(server.port() + 1).getAddress().getPort());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().length() > 0) {
				System.out.println(server.command(line));
			}
		}
		while (true) {
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
