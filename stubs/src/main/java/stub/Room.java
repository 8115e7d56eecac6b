package stub;

/**
 * A room of the lobby: its category (the label the client shows over it) and its boards.
 */
final class Room {
	static final int BOARDS = 6;
	// The category of rooms 1 to 6; category 5 is the boss rooms.
	private static final int[] CATEGORIES = { 0, 0, 1, 2, 3, 5 };
	final int id;
	final int category;
	final Board[] boards = new Board[BOARDS];

	Room(int id, int category) {
		this.id = id;
		this.category = category;
		for (int i = 0; i < BOARDS; i++) {
			boards[i] = new Board(this, i + 1);
		}
	}

	static Room[] all() {
		Room[] rooms = new Room[CATEGORIES.length];
		for (int i = 0; i < rooms.length; i++) {
			rooms[i] = new Room(i + 1, CATEGORIES[i]);
		}
		return rooms;
	}

	int players() {
		int n = 0;
		for (Board b : boards) {
			n += b.count();
		}
		return n;
	}

	/** The room list's icon: 0 empty, 1 some players, 2 nearly full. */
	int status() {
		int n = players();
		return n == 0 ? 0 : n < BOARDS * 6 ? 1 : 2;
	}

	Board board(int id) {
		return id >= 1 && id <= BOARDS ? boards[id - 1] : null;
	}
}
