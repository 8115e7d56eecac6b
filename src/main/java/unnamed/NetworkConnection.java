package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

import selnoVo.Game;

/**
 * The one socket to the game server. connect() opens it on its own thread (SocketConnector);
 * packets sent before it is up wait in the send queue, which drains once connected is set.
 */
public final class NetworkConnection {
	private static NetworkConnection instance;
	/**
	 * The flag is static, so it is shared by every instance. Nothing in this class clears it once
	 * a watchdog sets it.
	 */
	public static boolean aborted;
	public boolean connected;
	public boolean connecting;
	public boolean running;
	public DataInputStream input;
	public long lastActivity;
	public PacketDispatcher listener;
	// The connect attempt going on: a watchdog gives up only its own.
	SocketConnector attempt;
	// Set while a failed attempt hands on to the listener (handOnFailure).
	private boolean failing;
	public Thread receiveThread;
	private SocketConnection socket;
	private DataOutputStream output;
	/**
	 * The queue is replaced in connect() unless a failed attempt is handing on, which keeps queued
	 * packets alive.
	 */
	private SendQueueWorker sendWorker = new SendQueueWorker(this);

	public static NetworkConnection getInstance() {
		// Created on first use; later calls return the same instance.
		if (instance == null) {
			instance = new NetworkConnection();
		}
		return instance;
	}

	public final void connect(String url) {
		// Closing first drops any old socket, clears connected and running, and puts the game
		// offline before the new attempt.
		close();
		// A connect() made from onConnectFail keeps the current queue, so the packets queued for
		// the failed attempt go out on the new one.
		if (!failing) {
			sendWorker = new SendQueueWorker(this);
		}
		// The attempt is stored before its thread starts, so a watchdog holding this connector can
		// match it.
		attempt = new SocketConnector(this, url);
		new Thread(attempt).start();
	}

	/** Ends a failed attempt and tells the listener; the lookup's connect from there sends what it had queued. */
	final void handOnFailure() {
		close();
		// failing is true only for the duration of onConnectFail.
		failing = true;
		listener.onConnectFail();
		failing = false;
	}

	/** Queues a copy of the packet, so the caller may release it at once. */
	public final void send(Packet packet) {
		sendWorker.enqueue(new Packet(packet.type, packet.body()));
	}

	public final void close() {
		running = false;
		connected = false;
		// This is set even when no socket was open.
		Game.gameState = Game.offlineState;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		socket = null;
	}

	static SocketConnection getSocket(NetworkConnection owner) {
		return owner.socket;
	}

	static void setSocket(NetworkConnection owner, SocketConnection socket) {
		owner.socket = socket;
	}

	/** The socket is up once its output is: from here on the queue may drain. */
	static void setOutput(NetworkConnection owner, DataOutputStream output) {
		owner.output = output;
		// output is assigned before connected is set, so anything that checks connected finds the
		// stream ready.
		owner.connected = true;
	}

	static SendQueueWorker getSendWorker(NetworkConnection owner) {
		return owner.sendWorker;
	}

	static void writePacket(NetworkConnection owner, Packet packet) throws IOException {
		// Locking the connection keeps frames from different threads from interleaving on the
		// stream.
		synchronized (owner) {
			byte[] body = packet.body();
			owner.output.writeByte(packet.type);
			// A frame is the type byte, a 4-byte length, then the body. A 5-byte body takes 10
			// bytes in all.
			owner.output.writeInt(body.length);
			owner.output.write(body);
			owner.output.flush();
		}
	}
}
