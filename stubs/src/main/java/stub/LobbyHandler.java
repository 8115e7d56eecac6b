package stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lobby and the waiting room: the rooms and their boards, joining and leaving a board, chat,
 * ready flags, the host's bet, map, lock, team size and mode, kicks and team changes, gunner
 * changes, invitations, player info and reports, and the start of a match.
 */
final class LobbyHandler implements Handler {

	public boolean handle(Client c, int type, DataInputStream in) throws IOException {
		Board b = c.board;
		switch (type) {
			case 6:
				sendRooms(c);
				return true;
			case 7: {
				Room r = room(c.server, in.readByte());
				if (r != null) {
					c.room = r;
					sendBoards(c);
				}
				return true;
			}
			case 8:
				join(c, room(c.server, in.readByte()), in.readByte(), in.readUTF());
				return true;
			case 13:
			case 15:
			case 18:
				leave(c);
				sendRooms(c);
				return true;
			case 14:
				leave(c);
				sendBoards(c);
				return true;
			case 9:
				if (b != null) {
					b.send(new Msg(9).i(c.account.id).u(in.readUTF()), c);
				}
				return true;
			case 16:
				if (b != null && c != b.host) {
					b.ready[c.seat] = in.readBoolean();
					b.send(new Msg(16).i(c.account.id).z(b.ready[c.seat]), null);
				}
				return true;
			case 94:
				if (b != null) {
					int[] items = new int[in.readByte()];
					for (int i = 0; i < items.length; i++) {
						items[i] = in.readByte();
					}
					b.items[c.seat] = items;
				}
				return true;
			case 20:
				if (b != null && c == b.host) {
					String problem = startProblem(b);
					if (problem == null) {
						Match.start(c.server, b);
					} else {
						c.send(new Msg(10).u(problem));
					}
				}
				return true;
			case 19:
				if (b != null && c == b.host) {
					b.bet = Math.max(0, in.readInt());
					for (int i = 0; i < 8; i++) {
						b.ready[i] = false;
					}
					b.send(new Msg(19).s(0).i(b.bet), null);
				}
				return true;
			case 75:
				if (b != null && c != b.host) {
					c.send(new Msg(75).b(b.map));
					c.send(new Msg(10).u("Ch\u1ec9 ch\u1ee7 b\u00e0n \u0111\u01b0\u1ee3c \u0111\u1ed5i."));
				} else if (b != null) {
					b.map = in.readByte();
					Arrays.fill(b.ready, false);
					b.send(new Msg(75).b(b.map), null);
				}
				return true;
			case 11:
				if (b != null && c == b.host) {
					Client target = c.server.online(in.readInt());
					if (target != null && target.board == b && !b.ready[target.seat]) {
						b.send(new Msg(11).s(0).i(target.account.id), null);
						remove(target);
					}
				}
				return true;
			case 71:
				if (b != null) {
					for (int i = 1 - c.seat % 2; i < b.size; i += 2) {
						if (b.seats[i] == null) {
							move(b, c, i);
							b.send(new Msg(71).i(c.account.id).b(i), null);
							break;
						}
					}
				}
				return true;
			case 43:
				if (b != null && c == b.host) {
					b.password = in.readUTF();
				}
				return true;
			case 37:
			case 31: {
				// The team size (k vs k) or the mode; the host's alone, answered with a status (32).
				if (b == null) {
					return false;
				}
				int v = in.readInt();
				boolean size = type == 37;
				int status = 0;
				if (c != b.host || v < (size ? 1 : 0) || v > (size ? 4 : 5) || size && b.lastSeat() >= 2 * v) {
					status = 1;
				} else if (size ? 2 * v == b.size : v == b.mode) {
					status = 2;
				} else if (size) {
					b.size = 2 * v;
				} else {
					b.mode = v;
					b.send(status(b), null);
				}
				c.send(new Msg(32).b(status));
				return true;
			}
			case 69: {
				if (b == null) {
					return false;
				}
				int kind = in.readByte();
				if (kind >= 0 && kind < Account.GUNNERS && c.account.owned[kind]) {
					c.account.kind = (byte) kind;
					b.send(new Msg(69).i(c.account.id).b(kind), null);
				} else {
					c.send(new Msg(10).u("Ch\u01b0a c\u00f3 nh\u00e2n v\u1eadt n\u00e0y."));
				}
				return true;
			}
			case 10:
			case 23: {
				Account a = account(c.server, in.readInt());
				String name = a == null ? "?" : a.name;
				c.send(new Msg(10).u(type == 23 ? "\u0110\u00e3 ghi nh\u1eadn b\u00e1o c\u00e1o v\u1ec1 " + name + "."
						: a == null ? "Kh\u00f4ng t\u00ecm th\u1ea5y." : name + ": " + a.money + "~, " + a.xp + " \u0111i\u1ec3m"));
				return true;
			}
			case 78:
				if (in.readBoolean()) {
					in.readInt();
					Msg m = new Msg(78).z(true);
					List<Client> list = new ArrayList<Client>();
					for (Client o : c.server.clients) {
						if (invitable(o, b)) {
							list.add(o);
						}
					}
					m.b(list.size());
					for (Client o : list) {
						m.u(o.account.name).i(o.account.id).b(o.account.kind).i(o.account.money).i(o.account.xp).i(0);
					}
					c.send(m);
				} else {
					Client o = c.server.online(in.readInt());
					if (invitable(o, b)) {
						b.invited.add(o.account.id);
						o.send(new Msg(78).z(false).u(c.account.name).b(b.room.id).b(b.id)
								.u("m\u1eddi b\u1ea1n v\u00e0o b\u00e0n " + b.id + "."));
					}
				}
				return true;
		}
		return false;
	}

	/** Someone to invite to board b: online in the lobby (a room seen) and at no board. */
	static boolean invitable(Client o, Board b) {
		return b != null && o != null && o.account != null && o.room != null && o.board == null;
	}

	static Account account(Server s, int id) {
		for (Account a : s.accounts.values()) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	/** The board's room, id and mode (76), which the waiting room shows. */
	static Msg status(Board b) {
		return new Msg(76).b(b.room.id).b(b.id).u("").b(b.mode);
	}

	static Room room(Server s, int id) {
		return id >= 1 && id <= s.rooms.length ? s.rooms[id - 1] : null;
	}

	static void sendRooms(Client c) {
		Msg m = new Msg(6);
		for (Room r : c.server.rooms) {
			m.b(r.id).b(r.status()).b(0).b(r.category);
		}
		c.send(m);
	}

	static void sendBoards(Client c) {
		Msg m = new Msg(7).b(c.room.id);
		for (Board b : c.room.boards) {
			m.b(b.id).b(b.count()).b(b.size).z(b.password.length() > 0).i(b.bet).z(b.match != null);
			m.u(b.host == null ? "" : b.host.account.name).b(b.count() > 0 ? 1 : 0);
		}
		c.send(m);
	}

	/** Sits the player at a free seat; the others see it arrive. */
	static void join(Client c, Room r, int boardId, String password) {
		Board b = r == null ? null : r.board(boardId);
		if (b == null) {
			return;
		}
		int seat = b.freeSeat();
		if (seat < 0 || b.match != null) {
			c.send(new Msg(10).u("B\u00e0n \u0111\u00e3 \u0111\u1ea7y."));
			return;
		}
		if (b.password.length() > 0 && !b.password.equals(password) && !b.invited.remove((Integer) c.account.id)) {
			c.send(new Msg(10).u("Sai m\u1eadt kh\u1ea9u b\u00e0n."));
			return;
		}
		leave(c);
		c.room = r;
		c.board = b;
		c.seat = seat;
		b.seats[seat] = c;
		b.ready[seat] = false;
		if (b.host == null) {
			b.host = c;
		}
		c.send(status(b));
		Msg m = new Msg(8).i(b.host.account.id).i(b.bet).b(0).b(0);
		for (int i = 0; i < 8; i++) {
			Client o = b.seats[i];
			if (o == null) {
				m.i(-1);
			} else {
				player(m.i(o.account.id), o).z(b.ready[i]);
			}
		}
		c.send(m);
		// The map, then the ready flags that its message clears on the client.
		c.send(new Msg(75).b(b.map));
		for (Client o : b.members()) {
			if (b.ready[o.seat]) {
				c.send(new Msg(16).i(o.account.id).z(true));
			}
		}
		b.send(player(new Msg(12).b(seat).i(c.account.id), c), c);
	}

	/** A player's name, money, flags, experience and gunner, as cases 8 and 12 read them. */
	static Msg player(Msg m, Client o) {
		return m.u(o.account.name).i(o.account.money).s(0).i(o.account.xp).b(o.account.kind);
	}

	static void move(Board b, Client c, int seat) {
		b.seats[c.seat] = null;
		b.ready[seat] = b.ready[c.seat];
		b.ready[c.seat] = false;
		b.seats[seat] = c;
		c.seat = seat;
	}

	/** Takes the player off its board; the others see the seat empty and the host handed on. */
	static void leave(Client c) {
		Board b = c.board;
		if (b == null) {
			return;
		}
		remove(c);
		b.send(new Msg(14).i(c.account.id).i(b.host == null ? -1 : b.host.account.id), null);
		if (b.match != null) {
			b.match.left(c);
		}
	}

	private static void remove(Client c) {
		Board b = c.board;
		b.seats[c.seat] = null;
		b.ready[c.seat] = false;
		c.board = null;
		c.seat = -1;
		if (b.host == c) {
			b.host = b.members().isEmpty() ? null : b.members().get(0);
			if (b.host != null) {
				b.ready[b.host.seat] = false;
			}
		}
		if (b.host == null) {
			b.password = "";
			b.bet = 100;
			b.size = 8;
			b.mode = b.room.category;
			b.invited.clear();
		}
	}

	/** Why the host cannot start yet, or null: every guest ready and a player on each side. */
	static String startProblem(Board b) {
		boolean even = false;
		boolean odd = false;
		for (int i = 0; i < 8; i++) {
			if (b.seats[i] != null) {
				if (b.seats[i] != b.host && !b.ready[i]) {
					return "Ch\u01b0a s\u1eb5n s\u00e0ng.";
				}
				if (b.seats[i].account.money < b.bet) {
					return b.seats[i].account.name + " kh\u00f4ng \u0111\u1ee7 ti\u1ec1n c\u01b0\u1ee3c.";
				}
				even |= i % 2 == 0;
				odd |= i % 2 == 1;
			}
		}
		return even && (odd || b.room.category == 5) ? null : "C\u1ea7n ng\u01b0\u1eddi \u1edf c\u1ea3 hai b\u00ean.";
	}
}
