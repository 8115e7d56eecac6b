package unnamed;

/**
 * Gives up its connect attempt if that is still hanging after ten seconds.
 */
final class ConnectWatchdog implements Runnable {
	private final SocketConnector connector;

	ConnectWatchdog(SocketConnector connector) {
		this.connector = connector;
	}

	public final void run() {
		try {
			// An interrupt only cuts the wait short; the check below still runs.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
		}
		NetworkConnection owner = connector.owner;
		// This acts only while this attempt is still connecting and is still the current one.
		// After connect() has started a newer attempt, or once the socket is up, it does nothing.
		if (owner.connecting && owner.attempt == connector) {
			// The static flag is set before the listener hears of the failure.
			NetworkConnection.aborted = true;
			owner.connecting = false;
			owner.handOnFailure();
		}
	}
}
