/*
 * Opens the socket for a NetworkConnection on its own thread and starts the send and receive
 * workers. It sets the connecting and running flags, then opens the socket and both streams. It
 * starts the SendQueueWorker and ReceiveWorker threads, writes a first empty packet and reports
 * success to the listener. On failure it waits, then reports only if this attempt is still current
 * and was not aborted.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

final class SocketConnector implements Runnable {
	private final String address;
	final NetworkConnection owner;
	SocketConnector(NetworkConnection owner, String address) {
		this.owner = owner;
		this.address = address;
	}

	public final void run() {
		// The abort flag is cleared before the ConnectWatchdog starts, so it starts each attempt
		// cleared.
		NetworkConnection.aborted = false;
		new Thread(new ConnectWatchdog(this)).start();
		this.owner.connecting = true;
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		this.owner.running = true;
		try {
			System.out.println(">" + address + "<");
			NetworkConnection.setSocket(this.owner,
								(SocketConnection) Connector.open(address));
			NetworkConnection.setOutput(this.owner,
								NetworkConnection.getSocket(this.owner).openDataOutputStream());
			this.owner.input = NetworkConnection.getSocket(this.owner).openDataInputStream();
			// The streams are set before either worker starts, because the workers use them.
			new Thread(NetworkConnection.getSendWorker(this.owner)).start();
			this.owner.receiveThread = new Thread(
					new ReceiveWorker(this.owner));
			this.owner.receiveThread.start();
			// Marks the connection as active before the first packet is written.
			this.owner.lastActivity = System.currentTimeMillis();
			NetworkConnection.writePacket(this.owner,
										new Packet());
			this.owner.connecting = false;
			this.owner.listener.onConnectOk();
		} catch (Exception ex) {
			try {
				// The 500 ms wait gives an abort or a newer attempt time to take over before
				// failure is reported.
				Thread.sleep(500);
			} catch (InterruptedException ex1) {
			}
			// A superseded or aborted attempt ends silently and leaves the connecting flag to the
			// newer attempt.
			if (NetworkConnection.aborted || this.owner.attempt != this) {
				return;
			}
			this.owner.connecting = false;
			System.out.println("cannot connect to " + address);
			if (this.owner.listener != null) {
				this.owner.handOnFailure();
			}
		}
	}
}
