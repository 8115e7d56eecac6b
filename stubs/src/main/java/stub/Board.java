package stub;

import java.util.ArrayList;
import java.util.List;

/**
 * A board of a room: eight seats, even ones on one side and odd ones on the other, the host, the
 * bet, the map, the lock, the team size (the seats in use), the mode, the ready flags and the
 * players invited (who need no password).
 */
final class Board {
	final Room room;
	final int id;
	int size = 8;
	final Client[] seats = new Client[8];
	final boolean[] ready = new boolean[8];
	final int[][] items = new int[8][];
	Client host;
	int bet = 100;
	int map;
	String password = "";
	int mode;
	final List<Integer> invited = new ArrayList<Integer>();
	Match match;

	Board(Room room, int id) {
		this.room = room;
		this.id = id;
		this.mode = room.category;
	}

	/** The highest seat taken, or -1. */
	int lastSeat() {
		for (int i = 7; i >= 0; i--) {
			if (seats[i] != null) {
				return i;
			}
		}
		return -1;
	}

	int count() {
		int n = 0;
		for (Client c : seats) {
			if (c != null) {
				n++;
			}
		}
		return n;
	}

	List<Client> members() {
		List<Client> list = new ArrayList<Client>();
		for (Client c : seats) {
			if (c != null) {
				list.add(c);
			}
		}
		return list;
	}

	/** A free seat on the side with fewer players, or -1 when the board is full. */
	int freeSeat() {
		if (room.category == 5) {
			// A boss room's players are all on the even side; the bosses are the odd one.
			for (int i = 0; i < size; i += 2) {
				if (seats[i] == null) {
					return i;
				}
			}
			return -1;
		}
		int even = 0;
		int odd = 0;
		for (int i = 0; i < size; i++) {
			if (seats[i] != null) {
				if (i % 2 == 0) {
					even++;
				} else {
					odd++;
				}
			}
		}
		for (int pass = 0; pass < 2; pass++) {
			int side = (even <= odd) == (pass == 0) ? 0 : 1;
			for (int i = side; i < size; i += 2) {
				if (seats[i] == null) {
					return i;
				}
			}
		}
		return -1;
	}

	void send(Msg m, Client except) {
		for (Client c : members()) {
			if (c != except) {
				c.send(m);
			}
		}
	}
}
