/*
 * Holder for a file keyed by a short id; bytes may be null for bundled or placeholder avatars.
 */
package unnamed;

public final class FilePacket {
	public short id;
	public byte[] bytes;
}
