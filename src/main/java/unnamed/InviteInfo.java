package unnamed;

/**
 * The board an invitation is for, and its text.
 */
public final class InviteInfo {
	/**
	 * Room and board are kept as bytes, the form joinBoard writes them in.
	 */
	public final byte room;
	public final byte board;
	public final String text;

	public InviteInfo(byte room, byte board, String text) {
		this.room = room;
		this.board = board;
		this.text = text;
	}
}
