package stub;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;

/**
 * One connected client: reads its packets (type, int length, body) and hands each to the server.
 */
final class Client implements Runnable {
	final Server server;
	private final Socket socket;
	private final DataOutputStream out;
	Account account;
	int provider;
	String device;
	Room room;
	Board board;
	int seat = -1;

	Client(Server server, Socket socket) throws IOException {
		this.server = server;
		this.socket = socket;
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	synchronized void send(Msg m) {
		try {
			byte[] body = m.body();
			out.writeByte(m.type);
			out.writeInt(body.length);
			out.write(body);
			out.flush();
		} catch (IOException e) {
			close();
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}

	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				int type = in.readUnsignedByte();
				byte[] body = new byte[in.readInt()];
				in.readFully(body);
				server.dispatch(this, type, new DataInputStream(new ByteArrayInputStream(body)));
			}
		} catch (EOFException e) {
		} catch (IOException e) {
		}
		server.gone(this);
	}
}
