package unnamed;

/**
 * Reads packets off the socket and hands each to the dispatcher on this thread. When the stream
 * ends while the connection is meant to run, the listener hears that it closed.
 */
final class ReceiveWorker implements Runnable {
	private final NetworkConnection owner;

	ReceiveWorker(NetworkConnection owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			while (owner.running) {
				byte type = owner.input.readByte();
				// A negative length throws, and that ends the loop like the end of the stream.
				byte[] body = new byte[owner.input.readInt()];
				owner.input.readFully(body);
				owner.lastActivity = System.currentTimeMillis();
				owner.listener.handleMessage(new Packet(type, body));
			}
		} catch (Exception e) {
		}
		// When running is already false, nothing is reported.
		if (owner.running) {
			owner.close();
			owner.listener.onClosed();
		}
	}
}
