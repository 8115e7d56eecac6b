package unnamed;

/**
 * Gives up a connect that is still hanging after ten seconds.
 */
final class ConnectWatchdog implements Runnable {
	private final SocketConnector connector;

	ConnectWatchdog(SocketConnector connector) {
		this.connector = connector;
	}

	public final void run() {
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
		}
		NetworkConnection owner = connector.owner;
		if (owner.connecting) {
			NetworkConnection.aborted = true;
			owner.connecting = false;
			owner.close();
			owner.listener.onConnectFail();
		}
	}
}
