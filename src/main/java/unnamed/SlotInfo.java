/*
 * Holds a slot's index, status and type bytes; the typed constructor marks the index -1 and the
 * status 0, while the no-argument one leaves all three at 0.
 */
package unnamed;

public final class SlotInfo {
	public byte index;
	public byte status;
	public byte type;
	public SlotInfo(byte type) {
		index = -1;
		status = 0;
		this.type = type;
	}
	public SlotInfo() {
	}
}
