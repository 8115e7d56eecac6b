package stub;

/**
 * A match being played on a board.
 */
final class Match {
	static final int TURN_SECONDS = 30;
	final Board board;
	final byte[] ground;
	final int map;

	private Match(Board board, int map) {
		this.board = board;
		this.map = map;
		this.ground = Packs.ground(map);
	}

	/** The map's ground below x: the first solid row's top, in pixels. */
	int groundY(int x) {
		int col = Math.max(0, Math.min(Packs.COLS - 1, x / 8));
		for (int row = 0; row < Packs.ROWS; row++) {
			if (ground[row * Packs.COLS + col] != 0) {
				return row * 8 - 1;
			}
		}
		return Packs.ROWS * 8;
	}

	/** Starts the match: the map and a spawn point for each seat (20), even seats on the left. */
	static void start(Server server, Board b) {
		int map = b.map < Packs.MAP_NAMES.length ? b.map : (int) (Math.random() * Packs.MAP_NAMES.length);
		Match m = new Match(b, map);
		b.match = m;
		Msg start = new Msg(20).b(map).b(TURN_SECONDS);
		for (int i = 0; i < 8; i++) {
			if (b.seats[i] == null) {
				start.s(-1);
			} else {
				int x = i % 2 == 0 ? 60 + i * 30 : Packs.COLS * 8 - 60 - (i - 1) * 30;
				start.s(x).s(m.groundY(x));
			}
		}
		b.send(start, null);
	}
}
