package stub;

import java.util.ArrayList;
import java.util.List;

/**
 * A player the stand-in knows: made at the first log in under a new name.
 */
final class Account {
	static final int ITEMS = 22;
	static final int GUNNERS = 9;
	final int id;
	final String name;
	String password;
	int money = 5000;
	byte kind;
	int xp;
	final byte[] stock = new byte[ITEMS];
	final boolean[] owned = new boolean[GUNNERS];
	final List<Integer> friends = new ArrayList<Integer>();

	Account(int id, String name, String password) {
		this.id = id;
		this.name = name;
		this.password = password;
		for (int i = 0; i < ITEMS; i++) {
			stock[i] = 2;
		}
		owned[0] = owned[1] = owned[2] = true;
	}
}
