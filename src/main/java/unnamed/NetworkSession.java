package unnamed;

import java.io.IOException;

/**
 * The requests the client sends: one method a request, each one packet, sent through the
 * connection's queue.
 */
public final class NetworkSession {
	private static NetworkSession instance;
	/**
	 * Every session request goes through the one shared connection.
	 */
	public final NetworkConnection connection = NetworkConnection.getInstance();

	public static NetworkSession getInstance() {
		if (instance == null) {
			instance = new NetworkSession();
		}
		return instance;
	}

	private void post(Packet p) {
		// send queues a copy, so releasing the packet right after does not affect what is sent.
		connection.send(p);
		p.cleanup();
	}

	public final void sendProviderId(int provider) {
		Packet p = new Packet(1);
		// An IOException while filling the packet is dropped, and the packet goes out with
		// whatever was written.
		try {
			p.output().writeInt(provider);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void sendDeviceData(String data) {
		Packet p = new Packet(2);
		try {
			// writeUTF puts a 2-byte length before the modified UTF-8 bytes, so "ab" takes 4
			// bytes.
			p.output().writeUTF(data);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Logs in: the server answers with the data packs, then the player data (3). */
	public final void sendCredentials(String name, String password, String version) {
		Packet p = new Packet(3);
		try {
			p.output().writeUTF(name);
			p.output().writeUTF(password);
			p.output().writeUTF(version);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Asks for the SMS that registers this name (35). */
	public final void sendUsername(String name) {
		Packet p = new Packet(35);
		try {
			p.output().writeUTF(name);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void requestPack(byte pack, byte version) {
		Packet p = new Packet(90);
		try {
			p.output().writeByte(pack);
			p.output().writeByte(version);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Leaves the room list; the server answers with the player data (3). */
	public final void sendReturnToMenu() {
		post(new Packet(40));
	}

	/** Asks for the room list (6). */
	public final void requestRoomList() {
		post(new Packet(6));
	}

	/** Asks for the boards of a room (7). */
	public final void requestBoards(byte room) {
		Packet p = new Packet(7);
		try {
			p.output().writeByte(room);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void joinBoard(byte room, byte board, String password) {
		Packet p = new Packet(8);
		try {
			p.output().writeByte(room);
			p.output().writeByte(board);
			// The invite path passes an empty string here.
			p.output().writeUTF(password);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Leaves the board for the room list (6). */
	public final void leaveRoom() {
		post(new Packet(13));
	}

	/** Leaves the board for its board list (7). */
	public final void closeRoom() {
		post(new Packet(14));
	}

	public final void requestQuit(boolean leave, int target) {
		Packet p = new Packet(15);
		try {
			p.output().writeBoolean(leave);
			p.output().writeInt(target);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void disconnect() {
		post(new Packet(18));
	}

	public final void sendChat(String text) {
		Packet p = new Packet(9);
		try {
			p.output().writeUTF(text);
		} catch (IOException e) {
		}
		post(p);
	}

	/** A private message (5 at the other end). */
	public final void sendMessage(int to, String text) {
		Packet p = new Packet(5);
		try {
			p.output().writeInt(to);
			p.output().writeUTF(text);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void setReady(boolean ready) {
		Packet p = new Packet(16);
		try {
			p.output().writeBoolean(ready);
		} catch (IOException e) {
		}
		post(p);
	}

	/** The item slots chosen for the next match. */
	public final void sendItems(int[] slotTypes) {
		Packet p = new Packet(94);
		try {
			// Only the low 8 bits of the length are written, so 256 slots would be sent as 0. Each
			// slot type is cut the same way.
			p.output().writeByte(slotTypes.length);
			for (int i = 0; i < slotTypes.length; i++) {
				p.output().writeByte(slotTypes[i]);
			}
		} catch (IOException e) {
		}
		post(p);
	}

	/** Buys items (72). */
	public final void buyItems(byte count, byte[] ids, byte[] amounts) {
		Packet p = new Packet(72);
		try {
			// Both arrays must hold at least count entries; a shorter array or a negative count
			// throws before anything is posted.
			p.output().writeByte(count);
			p.output().write(ids, 0, count);
			p.output().write(amounts, 0, count);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void startGame() {
		post(new Packet(20));
	}

	public final void sendAmount(int bet) {
		Packet p = new Packet(19);
		try {
			p.output().writeInt(bet);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void requestInfo(int player) {
		Packet p = new Packet(10);
		try {
			p.output().writeInt(player);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Buys a gunner (74). */
	public final void buyGunner(byte gunner) {
		Packet p = new Packet(74);
		try {
			p.output().writeByte(gunner);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Reports a player. */
	public final void reportPlayer(int player) {
		Packet p = new Packet(23);
		try {
			p.output().writeInt(player);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void selectGunner(byte gunner) {
		Packet p = new Packet(69);
		try {
			p.output().writeByte(gunner);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void spend(int points) {
		Packet p = new Packet(27);
		try {
			p.output().writeInt(points);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void requestList(int kind) {
		Packet p = new Packet(28);
		try {
			p.output().writeInt(kind);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Asks for the friend list again (36). */
	public final void requestFriends() {
		post(new Packet(36));
	}

	/** Invites a player, or with list set asks for the players to invite (78). */
	public final void sendInvite(boolean list, int player) {
		Packet p = new Packet(78);
		try {
			p.output().writeBoolean(list);
			p.output().writeInt(player);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void sendAction(int value) {
		Packet p = new Packet(31);
		try {
			p.output().writeInt(value);
		} catch (IOException e) {
		}
		post(p);
	}

	/** The tutorial: step 0 starts it (8), step 1 ends it. */
	public final void sendTutorialStep(byte step) {
		Packet p = new Packet(12);
		try {
			p.output().writeByte(step);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void sendChoice(int value) {
		Packet p = new Packet(37);
		try {
			p.output().writeInt(value);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void sendFinish(boolean done, int value) {
		Packet p = new Packet(39);
		try {
			p.output().writeBoolean(done);
			p.output().writeInt(value);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void removeFriend(int player) {
		Packet p = new Packet(41);
		try {
			p.output().writeInt(player);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Kicks a player from the board (11). */
	public final void removePlayer(int player) {
		Packet p = new Packet(11);
		try {
			p.output().writeInt(player);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void setBoardPassword(String text) {
		Packet p = new Packet(43);
		try {
			p.output().writeUTF(text);
		} catch (IOException e) {
		}
		post(p);
	}

	/** A text under the given type. */
	public final void send(byte type, String text) {
		// Any type byte is accepted, and the body is always a single UTF string.
		Packet p = new Packet(type);
		try {
			p.output().writeUTF(text);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void changePassword(String name, String password) {
		Packet p = new Packet(49);
		try {
			p.output().writeUTF(name);
			p.output().writeUTF(password);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Moves the host to a seat on the other side (71). */
	public final void changeTeam() {
		post(new Packet(71));
	}

	/** The map the host chose (75). */
	public final void selectMap(byte map) {
		Packet p = new Packet(75);
		try {
			p.output().writeByte(map);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void logout() {
		post(new Packet(17));
	}

	public final void reportPosition(short x, short y) {
		Packet p = new Packet(53);
		try {
			// writeShort keeps the low 16 bits, so coordinates must fit in -32768 to 32767.
			p.output().writeShort(x);
			p.output().writeShort(y);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Where the local unit walks to (21 to the others). */
	public final void sendPosition(short x, short y) {
		Packet p = new Packet(21);
		try {
			p.output().writeShort(x);
			p.output().writeShort(y);
		} catch (IOException e) {
		}
		post(p);
	}

	/** A shot, power2 that of the double shot's second bar; the server answers with its path (22). */
	public final void fire(byte kind, short x, short y, int angle, int power, int power2) {
		Packet p = new Packet(22);
		try {
			// The body is 17 bytes: 1 for kind, 2 each for x and y, and 4 each for angle and the
			// two powers.
			p.output().writeByte(kind);
			p.output().writeShort(x);
			p.output().writeShort(y);
			p.output().writeInt(angle);
			p.output().writeInt(power);
			p.output().writeInt(power2);
		} catch (IOException e) {
		}
		post(p);
	}

	public final void useItem(byte item) {
		Packet p = new Packet(26);
		try {
			p.output().writeByte(item);
		} catch (IOException e) {
		}
		post(p);
	}

	/** Skips the turn (24). */
	public final void skipTurn() {
		post(new Packet(24));
	}

	/** The shot has landed and the units stopped. */
	public final void sendTurnEnd() {
		post(new Packet(25));
	}

	public final void prepareLeave() {
		post(new Packet(44));
	}

	/** Leaves the match (14). */
	public final void leave() {
		post(new Packet(45));
	}

	/** Asks for the offer to top up by SMS (63). */
	public final void requestSmsOffer() {
		post(new Packet(63));
	}

	/** Adds the player of this name to the friends (32 answers). */
	public final void addFriend(String name) {
		Packet p = new Packet(32);
		try {
			p.output().writeUTF(name);
		} catch (IOException e) {
		}
		post(p);
	}
}
