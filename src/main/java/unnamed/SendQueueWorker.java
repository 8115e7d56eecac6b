/*
 * Background loop that sends queued packets in order on the owning connection while it runs. Other
 * threads call enqueue; run polls every 10 ms, drains the queue only while the owner is connected,
 * and exits when owner.running goes false.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

final class SendQueueWorker implements Runnable {
	private NetworkConnection owner;
	public SendQueueWorker(NetworkConnection owner) {
		this.owner = owner;
		this.queue = new Vector();
	}

	private final Vector queue;
	public final void enqueue(Packet packet) {
		this.queue.addElement(packet);
	}

	public final void run() {
		try {
			while ( this.owner.running) {
				if (this.owner.connected) {
					// This thread is the only one removing elements, so the head it reads is the
					// one it removes.
					while ( queue.size() > 0) {
						Packet packet = (Packet) queue.elementAt(0);
						queue.removeElementAt(0);
						NetworkConnection.writePacket(this.owner, packet);
					}
				}
				try {
					Thread.sleep(10L);
				} catch (InterruptedException ex) {
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
