package stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Friends, the lists of players (friends 36, online 29, all players a page at a time 30), private
 * messages, player info, the ranking (44), the lucky draw (97) and the avatars (38), which are blank
 * placeholder images.
 */
final class SocialHandler implements Handler {
	private static final int PAGE = 10;
	private final Random random = new Random();
	private byte[] avatar;

	public boolean handle(Client c, int type, DataInputStream in) throws IOException {
		Server s = c.server;
		Account me = c.account;
		switch (type) {
			case 28: {
				int kind = in.readInt();
				if (kind == 2) {
					sendFriends(c);
				} else if (kind == 3) {
					sendRanking(c);
				} else if (kind == 4) {
					sendOnline(c);
				} else if (kind == 5) {
					draw(c);
				} else {
					in.reset();
					return false;
				}
				return true;
			}
			case 36:
				sendFriends(c);
				return true;
			case 31:
				if (c.board != null) {
					in.reset();
					return false;
				}
				sendPage(c, in.readInt());
				return true;
			case 32: {
				Account a = s.accounts.get(in.readUTF());
				int status = a == null || a == me ? 1 : me.friends.contains(a.id) ? 2 : 0;
				if (status == 0) {
					me.friends.add(a.id);
					tell(s, a.id, new Msg(46).u(me.name + " \u0111\u00e3 th\u00eam b\u1ea1n v\u00e0o danh s\u00e1ch b\u1ea1n b\u00e8."));
				}
				c.send(new Msg(32).b(status));
				return true;
			}
			case 41: {
				int id = in.readInt();
				boolean had = me.friends.remove(Integer.valueOf(id));
				if (had) {
					tell(s, id, new Msg(45).u(me.name + " \u0111\u00e3 h\u1ee7y k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n."));
				}
				c.send(new Msg(33).b(had ? 0 : 1));
				return true;
			}
			case 5: {
				Account a = account(s, in.readInt());
				String text = in.readUTF();
				if (a == null || !tell(s, a.id, new Msg(5).i(me.id).u(me.name).u(text))) {
					c.send(new Msg(45).u((a == null ? "?" : a.name) + " kh\u00f4ng tr\u1ef1c tuy\u1ebfn."));
				}
				return true;
			}
			case 10: {
				Account a = account(s, in.readInt());
				if (a != null) {
					c.send(new Msg(10).u(a.name + ": " + a.xp + " XP, " + a.money + "~, "
							+ (s.online(a.id) != null ? "tr\u1ef1c tuy\u1ebfn" : "ngo\u1ea1i tuy\u1ebfn")));
				}
				return true;
			}
			case 38: {
				short id = in.readShort();
				if (avatar == null) {
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
					avatar = png.toByteArray();
				}
				c.send(new Msg(38).s(id).s(avatar.length).bytes(avatar));
				return true;
			}
		}
		return false;
	}

	private static Account account(Server s, int id) {
		for (Account a : s.accounts.values()) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	/** Sends the message to the player if online; says whether it went. */
	private static boolean tell(Server s, int id, Msg m) {
		Client other = s.online(id);
		if (other != null) {
			other.send(m);
		}
		return other != null;
	}

	private static void sendFriends(Client c) {
		Msg m = new Msg(36);
		for (int id : c.account.friends) {
			m.i(id).u(account(c.server, id).name);
		}
		c.send(m);
	}

	private static void sendOnline(Client c) {
		Msg m = new Msg(29);
		for (Client o : c.server.clients()) {
			Account a = o.account;
			if (a != null && a != c.account) {
				m.i(a.id).u(a.name).i(a.money).b(a.kind).z(true).i(0).i(0);
			}
		}
		c.send(m);
	}

	/** Every player by id, PAGE at a time. */
	private static void sendPage(Client c, int page) {
		List<Account> all = sorted(c.server, new Comparator<Account>() {
			public int compare(Account a, Account b) {
				return a.id - b.id;
			}
		});
		Msg m = new Msg(30).b(page);
		for (int i = page * PAGE; i >= 0 && i < all.size() && i < (page + 1) * PAGE; i++) {
			Account a = all.get(i);
			m.i(a.id).u(a.name).i(a.money).b(a.kind).i(a.xp).i(0).i(0);
		}
		c.send(m);
	}

	/** The first ten players by experience, then money. */
	private static void sendRanking(Client c) {
		List<Account> all = sorted(c.server, new Comparator<Account>() {
			public int compare(Account a, Account b) {
				return a.xp != b.xp ? b.xp - a.xp : b.money - a.money;
			}
		});
		Msg m = new Msg(44);
		for (int i = 0; i < all.size() && i < 10; i++) {
			Account a = all.get(i);
			m.u(String.valueOf(i + 1)).u(a.name).u(a.xp + " XP  " + a.money + "~");
		}
		c.send(m);
	}

	private static List<Account> sorted(Server s, Comparator<Account> order) {
		List<Account> all = new ArrayList<Account>(s.accounts.values());
		Collections.sort(all, order);
		return all;
	}

	/**
	 * Ten rewards (kind 0 items, 1 money, 2 experience, 3 nothing) and the one drawn, which is
	 * credited; money at once (52), the rest with the next player data.
	 */
	private void draw(Client c) {
		Account me = c.account;
		Msg m = new Msg(97);
		int[][] rewards = new int[10][];
		for (int i = 0; i < 10; i++) {
			int kind = random.nextInt(4);
			int index = kind == 0 ? 2 + random.nextInt(Account.ITEMS - 2) : 0;
			int amount = kind == 0 ? 1 + random.nextInt(3) : kind == 1 ? 100 * (1 + random.nextInt(10)) : kind == 2 ? 10 * (1 + random.nextInt(10)) : 0;
			rewards[i] = new int[] { kind, index, amount };
			m.b(kind).b(index).i(amount);
		}
		int winner = random.nextInt(10);
		int[] won = rewards[winner];
		c.send(m.b(winner));
		if (won[0] == 0) {
			me.stock[won[1]] += won[2];
		} else if (won[0] == 1) {
			me.money += won[2];
			c.send(new Msg(52).i(me.id).i(won[2]).i(me.money));
		} else if (won[0] == 2) {
			me.xp += won[2];
		}
	}
}
