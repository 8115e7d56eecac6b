package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

final class SocketConnector implements Runnable {
	private final String address;
	final NetworkConnection owner;
	SocketConnector(NetworkConnection owner, String address) {
		super();
		this.owner = owner;
		this.address = address;
	}

	public final void run() {
		NetworkConnection.aborted = false;
		new Thread(new ConnectWatchdog(this)).start();
		this.owner.connecting = true;
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		this.owner.running = true;
		try {
			String address = this.address;
			SocketConnector host = this;
			System.out.println(">" + address + "<");
			NetworkConnection.setSocket(host.owner,
								(SocketConnection) Connector.open(address));
			NetworkConnection.setOutput(host.owner,
								((OutputConnection) NetworkConnection.getSocket(host.owner)).
								openDataOutputStream());
			host.owner.input = ((InputConnection) NetworkConnection.getSocket(host.owner)).
					openDataInputStream();
			new Thread(NetworkConnection.getSendWorker(host.owner)).start();
			host.owner.receiveThread = new Thread(
					new ReceiveWorker(host.owner));
			host.owner.receiveThread.start();
			host.owner.lastActivity = System.currentTimeMillis();
			NetworkConnection.writePacket(host.owner,
										new Packet());
			host.owner.connecting = false;
			this.owner.listener.onConnectOk();
		} catch (Exception ex) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException ex1) {
			}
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
