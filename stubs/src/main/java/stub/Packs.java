package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The stand-in's data: the maps and their ground, the item and gunner prices, and the four data
 * packs in the formats the client reads (values 2, tiles 0, map icons 1, player sprites 3). The
 * map icons and sprites are blank placeholder archives kept as files.
 */
final class Packs {
	static final int VERSION = 1;
	static final String[] MAP_NAMES = { "\u0110\u1ed3i c\u1ecf", "Sa m\u1ea1c", "N\u00fai \u0111\u00e1", "\u0110\u1ea3o" };
	static final int COLS = 100;
	static final int ROWS = 70;
	static final short[] ITEM_PRICES = { 0, 0, 300, 200, 200, 200, 300, 100, 100, 300, 300, 100, 500, 500, 100, 50, 100, 100, 100, 100, 100, 200 };
	// Gunners 3 to 8, in thousands.
	static final short[] GUNNER_PRICES = { 2, 3, 4, 6, 8, 10 };
	// The third stat of each item type, 0 to 100; the gunners show those of 0, 1, 2, 9, 10, 11, 19, 21, 17.
	static final short[] VALUES = { 40, 45, 50, 55, 60, 65, 70, 75, 80, 55, 60, 65, 70, 75, 80, 85, 90, 70, 60, 75, 50, 85 };
	static final byte[] GUNNER_HP = { 100, 90, 110, 95, 105, 100, 120, 85, 115 };
	static final byte[] GUNNER_LEVEL = { 10, 12, 14, 16, 18, 20, 24, 28, 35 };

	private static byte[][] packs = new byte[4][];

	/** The tiles of map n at the start of a battle: 0 air, 1 earth, 2 grass. */
	static byte[] ground(int n) {
		byte[] tiles = new byte[COLS * ROWS];
		for (int c = 0; c < COLS; c++) {
			int top = (int) (ROWS * 0.55 + 6 * Math.sin(c * (0.09 + 0.02 * n) + n) + 3 * Math.sin(c * 0.31));
			if (n == 3 && (c < 12 || c > COLS - 12)) {
				continue;
			}
			for (int r = top; r < ROWS; r++) {
				tiles[r * COLS + c] = (byte) (r < top + 2 ? 2 : 1);
			}
		}
		return tiles;
	}

	static byte[] pack(int type) {
		if (packs[type] == null) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(buffer);
			try {
				if (type == 2) {
					out.writeByte(VALUES.length);
					for (int i = 0; i < VALUES.length; i++) {
						out.writeShort(VALUES[i]);
					}
					out.writeByte(MAP_NAMES.length);
					for (int i = 0; i < MAP_NAMES.length; i++) {
						out.writeByte(i + 1);
						out.writeUTF(MAP_NAMES[i]);
					}
				} else if (type == 0) {
					for (int i = 0; i < MAP_NAMES.length; i++) {
						out.writeByte(0);
						out.writeShort(COLS);
						out.writeShort(ROWS);
						out.write(ground(i));
					}
				} else {
					InputStream in = Packs.class.getResourceAsStream(type == 1 ? "/packs/mapicons.pack" : "/packs/players.pack");
					byte[] chunk = new byte[4096];
					for (int n; (n = in.read(chunk)) > 0;) {
						out.write(chunk, 0, n);
					}
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			packs[type] = buffer.toByteArray();
		}
		return packs[type];
	}

	/** Pack type for a client that has version have: the data only when it lacks this version. */
	static Msg message(int type, int have) {
		Msg m = new Msg(90).b(type).b(VERSION);
		if (have != VERSION) {
			byte[] data = pack(type);
			m.s(data.length).bytes(data);
		}
		return m;
	}
}
