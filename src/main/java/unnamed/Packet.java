package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One message: a type byte and a body. On the wire it is the type, the body length as an int,
 * then the body. A packet built with a type is written through output(); one built with a body
 * is read through input().
 */
public final class Packet {
	public byte type;
	private byte[] body;
	private ByteArrayOutputStream buffer;
	private DataOutputStream output;
	private DataInputStream input;

	/** The empty packet a new connection writes first. */
	public Packet() {
		// Type 0 with an empty body.
		this((byte) 0, new byte[0]);
	}

	/**
	 * Only output is set here, so input() returns null for this packet.
	 */
	public Packet(int type) {
		this.type = (byte) type;
		buffer = new ByteArrayOutputStream();
		output = new DataOutputStream(buffer);
	}

	/**
	 * Only input is set here, so output() returns null and body() returns this same array.
	 */
	public Packet(byte type, byte[] body) {
		this.type = type;
		this.body = body;
		input = new DataInputStream(new ByteArrayInputStream(body));
	}

	public final DataOutputStream output() {
		return output;
	}

	public final DataInputStream input() {
		return input;
	}

	public final byte[] body() {
		// A written packet gives a new copy of what was written so far.
		return buffer != null ? buffer.toByteArray() : body;
	}

	/** Releases the streams once the packet has been handed on. */
	public final void cleanup() {
		// Either stream may be null, depending on the constructor. Close errors are ignored.
		try {
			if (output != null) {
				output.close();
			}
			if (input != null) {
				input.close();
			}
		} catch (IOException e) {
		}
	}
}
