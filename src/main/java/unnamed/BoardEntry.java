package unnamed;

/**
 * One row of the board list: the board, its seats taken and size, lock, bet, owner and team
 * icon.
 */
public final class BoardEntry {
	public byte id;
	public byte playerCount;
	public byte size;
	public boolean locked;
	public int bet;
	public String ownerName;
	public byte team;
}
