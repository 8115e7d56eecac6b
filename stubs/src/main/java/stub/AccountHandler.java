package stub;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Logging in, the data packs and the account: a name it has not seen becomes a new account (it
 * stands in for the sign-in service); a known name with another password is refused.
 */
final class AccountHandler implements Handler {
	static final String[] ROOM_LABELS = { "T\u1ef1 do", "T\u1eadp s\u1ef1", "Trung c\u1ea5p", "Cao c\u1ea5p", "\u0110\u1ea5u \u0111\u1ed9i", "\u0110\u00e1nh boss" };

	public boolean handle(Client c, int type, DataInputStream in) throws IOException {
		switch (type) {
			case 0:
			case 42:
				return true;
			case 1:
				c.provider = in.readInt();
				return true;
			case 2:
				c.device = in.readUTF();
				return true;
			case 3: {
				String name = in.readUTF();
				String password = in.readUTF();
				in.readUTF();
				Account a = c.server.account(name, password);
				if (!a.password.equals(password)) {
					c.send(new Msg(10).u("Sai m\u1eadt kh\u1ea9u."));
					return true;
				}
				c.account = a;
				c.send(Packs.message(2, -1));
				return true;
			}
			case 35: {
				String name = in.readUTF();
				c.send(new Msg(10).u("\u0110\u0103ng k\u00fd t\u00ean " + name + " b\u1eb1ng SMS."));
				c.send(new Msg(35).u(name).z(true).u("REG ").u("8755"));
				return true;
			}
			case 90: {
				int pack = in.readByte();
				int have = in.readByte();
				if (pack == 3) {
					sendTables(c);
					sendPlayer(c);
					c.send(new Msg(87).u(c.account.name));
				}
				c.send(Packs.message(pack, have));
				return true;
			}
			case 40:
				sendPlayer(c);
				c.send(new Msg(87).u(c.account.name));
				return true;
			case 17:
				c.close();
				return true;
			case 4:
				in.readUTF();
				c.send(new Msg(33).b(1));
				return true;
			case 49: {
				String name = in.readUTF();
				String password = in.readUTF();
				if (name.equals(c.account.name)) {
					c.account.password = password;
				} else {
					c.send(new Msg(10).u("Sai t\u00ean \u0111\u0103ng nh\u1eadp."));
				}
				return true;
			}
			case 77:
				c.send(new Msg(10).u("Th\u1ebb kh\u00f4ng \u0111\u01b0\u1ee3c ch\u1ea5p nh\u1eadn."));
				return true;
		}
		return false;
	}

	/** The player's own data (3), which opens the main menu. */
	static void sendPlayer(Client c) {
		Account a = c.account;
		Msg m = new Msg(3).i(a.id).i(a.money).b(a.kind).i(a.xp);
		for (int i = 0; i < Account.ITEMS; i++) {
			m.b(i < 2 ? 99 : a.stock[i]).s(Packs.ITEM_PRICES[i]);
		}
		for (int i = 3; i < Account.GUNNERS; i++) {
			m.z(a.owned[i]).s(Packs.GUNNER_PRICES[i - 3]);
		}
		c.send(m.u("").u(""));
	}

	/** The tables (64) and the room labels (88). */
	static void sendTables(Client c) {
		Msg m = new Msg(64).b(Packs.MAP_NAMES.length);
		for (int i = 0; i < Packs.MAP_NAMES.length; i++) {
			m.b(i + 1);
		}
		for (int i = 0; i < Packs.MAP_NAMES.length; i++) {
			m.b(0);
		}
		m.b(0).b(Account.GUNNERS).bytes(Packs.GUNNER_LEVEL).b(Account.GUNNERS).bytes(Packs.GUNNER_HP).b(12);
		m.b(Packs.MAP_NAMES.length);
		for (int i = 0; i < Packs.MAP_NAMES.length; i++) {
			m.b(i + 1);
		}
		for (int i = 0; i < Packs.MAP_NAMES.length; i++) {
			m.b(9 + i);
		}
		c.send(m);
		Msg labels = new Msg(88).b(ROOM_LABELS.length);
		for (int i = 0; i < ROOM_LABELS.length; i++) {
			labels.u(ROOM_LABELS[i]).u("");
		}
		c.send(labels);
	}
}
