package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message to a client: a type and a body, written as the client's Packet reads them.
 */
final class Msg {
	final int type;
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(buffer);

	Msg(int type) {
		this.type = type;
	}

	Msg b(int v) {
		try {
			out.writeByte(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Msg s(int v) {
		try {
			out.writeShort(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Msg i(int v) {
		try {
			out.writeInt(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Msg z(boolean v) {
		return b(v ? 1 : 0);
	}

	Msg u(String v) {
		try {
			out.writeUTF(v);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	Msg bytes(byte[] v) {
		buffer.write(v, 0, v.length);
		return this;
	}

	byte[] body() {
		return buffer.toByteArray();
	}
}
