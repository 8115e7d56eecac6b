package stub;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The shop: choosing an owned gunner (69), buying a gunner (74) or items (72), and spending one of
 * the amounts it offers (27). It charges the prices it sent and refuses what the money does not
 * cover.
 */
final class ShopHandler implements Handler {
	static final byte[] AMOUNTS = { 10, 20, 50, 100, 120 };

	public boolean handle(Client c, int type, DataInputStream in) throws IOException {
		Account a = c.account;
		switch (type) {
			case 69: {
				int kind = in.readByte();
				if (a.owned[kind]) {
					a.kind = (byte) kind;
				}
				c.send(new Msg(69).i(a.id).b(a.kind));
				return true;
			}
			case 74: {
				int kind = in.readByte();
				if (charge(c, Packs.GUNNER_PRICES[kind] * 1000)) {
					a.owned[kind + 3] = true;
					c.send(new Msg(74).b(kind).i(a.money));
				}
				return true;
			}
			case 72: {
				byte[] ids = new byte[in.readByte()];
				byte[] amounts = new byte[ids.length];
				in.readFully(ids);
				in.readFully(amounts);
				int price = 0;
				for (int i = 0; i < ids.length; i++) {
					price += Packs.ITEM_PRICES[ids[i]] * amounts[i];
				}
				if (charge(c, price)) {
					Msg m = new Msg(72).b(ids.length);
					for (int i = 0; i < ids.length; i++) {
						a.stock[ids[i]] = (byte) Math.min(127, a.stock[ids[i]] + amounts[i]);
						m.b(ids[i]).b(ids[i] < 2 ? 99 : a.stock[ids[i]]);
					}
					c.send(m.i(a.money));
				}
				return true;
			}
			case 27: {
				// The answer comes first: it closes the client's message, which a refusal replaces.
				int amount = in.readInt();
				boolean refused = false;
				for (int i = 0; i < AMOUNTS.length; i++) {
					if (AMOUNTS[i] == amount) {
						refused = a.money < amount;
						a.money -= refused ? 0 : amount;
					}
				}
				c.send(new Msg(27).i(a.money).bytes(AMOUNTS));
				if (refused) {
					c.send(notEnough());
				}
				return true;
			}
		}
		return false;
	}

	/** Takes the price from the player's money, or tells the player it is not enough. */
	private static boolean charge(Client c, int price) {
		if (c.account.money < price) {
			c.send(notEnough());
			return false;
		}
		c.account.money -= price;
		return true;
	}

	private static Msg notEnough() {
		return new Msg(10).u("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n.");
	}
}
