package unnamed;

public final class SlotInfo {
	public byte index;
	public byte value;
	public byte type;
	public SlotInfo(byte type) {
		index = -1;
		value = 0;
		this.type = type;
	}
	public SlotInfo() {
	}
}
