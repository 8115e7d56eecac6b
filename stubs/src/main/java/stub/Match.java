package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A match being played on a board. Units 0 to 7 are the seats (even seats one side, odd seats
 * the other), 8 and up the stand-in's bosses, who are on the odd side. Turns go in that order;
 * a shot flies as the client's aim guide draws it (AimGuide.drawAimGuide) until it meets the
 * ground or leaves the map, digs the hole the client digs, and hurts by distance from where it
 * ends. The match ends when one side has no unit left.
 */
public final class Match {
	// The seconds of a turn.
	public static int turnSeconds = 30;
	static final int UNITS = 12;
	static final int HOLE = 16;
	static final int BLAST = 40;
	final Server server;
	final Board board;
	final byte[] ground;
	final int map;
	final int cols;
	final int rows;
	final Client[] players = new Client[UNITS];
	final boolean[] alive = new boolean[UNITS];
	final int[] x = new int[UNITS];
	final int[] y = new int[UNITS];
	final int[] hp = new int[UNITS];
	final int[] kills = new int[UNITS];
	int turn = -1;
	int wind;
	boolean shot;
	boolean over;
	// The tutorial: the player's unit alone takes the turns, with no timer and no end.
	boolean tutorial;
	// The unit's item of this turn, -1 for none.
	int item = -1;
	private int answers;
	private Client asked;
	private final long started = System.currentTimeMillis();
	private final Timer timer = new Timer(true);
	private TimerTask task;

	Match(Server server, Board board, int map) {
		this.server = server;
		this.board = board;
		this.map = map;
		this.ground = Packs.ground(map);
		this.cols = Packs.COLS;
		this.rows = ground.length / cols;
	}

	boolean solid(int px, int py) {
		return px >= 0 && py >= 0 && px < cols * 8 && py < rows * 8 && ground[(py / 8) * cols + px / 8] != 0;
	}

	/** Where a unit stands at x on the map's first ground from the top. */
	int groundY(int px) {
		int py = 0;
		while (py < rows * 8 && !solid(px, py + 1)) {
			py++;
		}
		return py;
	}

	/** The unit falls as the client's does, to the ground below it or off the map. */
	void settle(int i) {
		while (alive[i] && y[i] < rows * 8 && !solid(x[i], y[i] + 1)) {
			y[i]++;
		}
	}

	/** Starts the match: the map and a spawn point for each seat (20), even seats on the left. */
	static void start(Server server, Board b) {
		int map = b.map < Packs.MAP_NAMES.length ? b.map : (int) (Math.random() * Packs.MAP_NAMES.length);
		Match m = new Match(server, b, map);
		b.match = m;
		b.send(new Msg(94), null);
		b.send(new Msg(92).s(0), null);
		Msg start = new Msg(20).b(map).b(turnSeconds);
		int w = m.cols * 8;
		for (int i = 0; i < 8; i++) {
			if (b.seats[i] == null) {
				start.s(-1);
			} else {
				m.place(i, b.seats[i], i % 2 == 0 ? 200 + i * 20 : w - 200 - (i - 1) * 20);
				start.s(m.x[i]).s(m.y[i]);
			}
		}
		b.send(start, null);
		if (b.room.category == 5) {
			m.addBosses(1 + b.count() / 2);
		}
		m.later(1500);
	}

	/**
	 * The tutorial (31 with 0) on a board of the player's own: a target stands on a bridge over
	 * a pit, and the player, at 70 HP, has its item to heal; it gets every turn.
	 */
	static void tutorial(Client c) {
		LobbyHandler.leave(c);
		Board b = new Board(new Room(0, 0), 1);
		Match m = new Match(c.server, b, 0);
		m.tutorial = true;
		b.match = m;
		b.seats[0] = b.host = c;
		c.board = b;
		c.seat = 0;
		Msg room = LobbyHandler.player(new Msg(8).i(c.account.id).i(0).b(0).b(0).i(c.account.id), c).z(true);
		room.i(0).u("Bia").i(0).s(0).i(0).b(1).z(true);
		for (int i = 2; i < 8; i++) {
			room.i(-1);
		}
		c.send(room);
		Msg pit = new Msg(92);
		List<Integer> holes = new ArrayList<Integer>();
		for (int col = 39; col <= 43; col++) {
			for (int row = m.groundY(col * 8) / 8 + 2; row < m.rows - 2; row++) {
				holes.add(row * m.cols + col);
			}
		}
		pit.s(holes.size());
		for (int k : holes) {
			pit.s(k);
			m.ground[k] = 0;
		}
		c.send(pit);
		m.place(0, c, 200);
		m.place(1, null, 330);
		m.hp[0] = 70;
		c.send(new Msg(20).b(0).b(turnSeconds).s(200).s(m.y[0]).s(330).s(m.y[1]).s(-1).s(-1).s(-1).s(-1).s(-1).s(-1));
		c.send(new Msg(51).b(0).s(70).b(0));
		m.nextTurn();
	}

	void place(int i, Client c, int px) {
		players[i] = c;
		alive[i] = true;
		hp[i] = 100;
		x[i] = px;
		y[i] = groundY(px);
	}

	/** The bosses of a boss room (89) on the odd side, each a gunner sprite after the players'. */
	void addBosses(int n) {
		Msg m = new Msg(89).b(n);
		for (int k = 0; k < n; k++) {
			int i = 8 + k;
			place(i, null, cols * 8 - 200 - k * 40);
			m.i(-1 - k).u("Boss " + (k + 1)).s(0).b(9 + board.room.id % 4).s(x[i]).s(y[i]);
		}
		board.send(m, null);
	}

	int side(int i) {
		return i < 8 ? i % 2 : 1;
	}

	int unitOf(Client c) {
		for (int i = 0; i < 8; i++) {
			if (players[i] == c) {
				return i;
			}
		}
		return -1;
	}

	/** Runs the next step after ms: the first turn, a boss's shot or the end of a turn. */
	void later(long ms) {
		if (over) {
			return;
		}
		if (task != null) {
			task.cancel();
		}
		final int at = turn;
		final boolean fired = shot;
		task = new TimerTask() {
			public void run() {
				synchronized (server) {
					if (over || at != turn || fired != shot) {
						return;
					}
					if (at == -1) {
						nextTurn();
					} else if (players[at] == null && !shot) {
						bossShoots();
					} else {
						endTurn(players[at]);
					}
				}
			}
		};
		timer.schedule(task, ms);
	}

	/** The wind (25) and the turn (24) of the next living unit in seat order, bosses last. */
	void nextTurn() {
		wind = tutorial ? 0 : (int) (Math.random() * 41) - 20;
		board.send(new Msg(25).b(wind), null);
		for (int k = 1; k <= UNITS; k++) {
			int i = (turn + k + UNITS) % UNITS;
			if (alive[i] && (!tutorial || i == 0)) {
				turn = i;
				break;
			}
		}
		shot = false;
		item = -1;
		board.send(new Msg(24).b(turn), null);
		if (!tutorial) {
			later(players[turn] == null ? 1000 : turnSeconds * 1000);
		}
	}

	/** The player's unit walks (21) or stands (53) at x, y: the others are told. */
	void moved(Client c, int type, int px, int py) {
		int i = unitOf(c);
		if (i >= 0 && alive[i] && (type == 53 || i == turn && !shot)) {
			x[i] = px;
			y[i] = py;
			settle(i);
			board.send(new Msg(type).b(i).s(px).s(py), c);
		}
	}

	/**
	 * The current player uses an item of its slots, one a turn (26): every client sees it, the
	 * slot is spent and the stock goes down; a heal gives 30 HP back (51).
	 */
	void use(Client c, int type) {
		int i = unitOf(c);
		int[] slots = i < 0 ? null : board.items[i];
		int k = slots == null ? -1 : 0;
		while (k >= 0 && k < slots.length && slots[k] != type) {
			k++;
		}
		if (i != turn || shot || item >= 0 || k < 0 || k == slots.length) {
			return;
		}
		slots[k] = -1;
		item = type;
		if (type >= 2 && c.account.stock[type] > 0) {
			c.account.stock[type]--;
		}
		board.send(new Msg(26).b(i).b(type), null);
		if (type == 0) {
			hp[i] = Math.min(100, hp[i] + 30);
			board.send(new Msg(51).b(i).s(hp[i]).b(0), null);
		}
	}

	/** The current player fires its item's kind (22) from x, y at angle and power (power2 the second bar's). */
	void fire(Client c, int fx, int fy, int angle, int power, int power2) {
		int i = unitOf(c);
		if (i < 0 || i != turn || shot) {
			return;
		}
		shoot(i, item < 0 ? 0 : item, fx, fy, angle, power, power2);
		later(30000);
	}

	/** A boss aims at the nearest player: the power whose shot ends closest to it. */
	void bossShoots() {
		int target = -1;
		for (int j = 0; j < 8; j++) {
			if (alive[j] && (target < 0 || Math.abs(x[j] - x[turn]) < Math.abs(x[target] - x[turn]))) {
				target = j;
			}
		}
		int angle = x[target] < x[turn] ? 135 : 45;
		int best = 1;
		for (int p = 1, d = Integer.MAX_VALUE; p <= 30; p++) {
			short[] path = path(x[turn], y[turn] - 11, angle, p, 0)[0];
			int e = Math.abs(path[path.length - 2] - x[target]);
			if (e < d) {
				d = e;
				best = p;
			}
		}
		int steps = shoot(turn, 0, x[turn], y[turn] - 11, angle, best, 0);
		later(2000 + steps * 40);
	}

	/** The shot's paths go to every client (22), then its holes, hurts, kills and bonus. */
	int shoot(int i, int kind, int fx, int fy, int angle, int power, int power2) {
		shot = true;
		List<short[]> paths = new ArrayList<short[]>();
		if (kind == 14) {
			for (int k = -1; k <= 1; k++) {
				paths.add(path(fx, fy, angle + 6 * k, power, 0)[0]);
			}
		} else {
			short[][] p = path(fx, fy, angle, power, kind == 19 ? 3 : 0);
			for (int k = 0; k < p.length; k++) {
				paths.add(p[k]);
			}
			if (kind == 2) {
				paths.add(path(fx, fy, angle, power2, 0)[0]);
			}
		}
		Msg m = new Msg(22).b(i).b(kind).s(fx).s(fy).s(-1);
		if (kind == 17) {
			m.b(20);
		} else if (kind == 19) {
			m.b(3);
		} else if (kind == 14) {
			m.b(angle).b(6);
		}
		m.b(power).b(paths.size());
		int steps = 0;
		for (short[] p : paths) {
			m.s(p.length / 2);
			for (short v : p) {
				m.s(v);
			}
			steps = Math.max(steps, p.length / 2);
		}
		board.send(m, null);
		int earned = 0;
		for (short[] p : paths) {
			int ex = p[p.length - 2];
			int ey = p[p.length - 1];
			dig(ex, ey, HOLE);
			if (kind == 1) {
				x[i] = Math.max(0, Math.min(cols * 8 - 1, ex));
				y[i] = groundY(x[i]);
				board.send(new Msg(93).b(i).s(x[i]).s(y[i]), null);
			} else if (kind == 13) {
				int t = nearest(ex, ey, 1 - side(i));
				if (t >= 0) {
					x[t] = x[i] + (x[t] < x[i] ? -20 : 20);
					y[t] = y[i];
					board.send(new Msg(95).b(i).b(t), null);
				}
			} else {
				earned += hurt(i, ex, ey);
			}
		}
		for (int j = 0; j < UNITS; j++) {
			settle(j);
		}
		if (earned > 0 && players[i] != null) {
			Account a = players[i].account;
			a.money += earned;
			board.send(new Msg(52).i(a.id).i(earned).i(a.money), null);
		}
		if (!ended()) {
			return steps;
		}
		return 0;
	}

	int nearest(int ex, int ey, int side) {
		int t = -1;
		for (int j = 0; j < UNITS; j++) {
			if (alive[j] && side(j) == side && distance(j, ex, ey) < BLAST && (t < 0 || distance(j, ex, ey) < distance(t, ex, ey))) {
				t = j;
			}
		}
		return t;
	}

	int distance(int j, int ex, int ey) {
		return (int) Math.sqrt((x[j] - ex) * (x[j] - ex) + (y[j] - ey) * (y[j] - ey));
	}

	/** Damage by distance from the end point (51), a kill at 0 (96); the money earned. */
	int hurt(int shooter, int ex, int ey) {
		int earned = 0;
		for (int j = 0; j < UNITS; j++) {
			int d = distance(j, ex, ey);
			if (!alive[j] || d >= BLAST) {
				continue;
			}
			int damage = (BLAST - d) * 60 / BLAST;
			hp[j] = Math.max(0, hp[j] - damage);
			board.send(new Msg(51).b(j).s(hp[j]).b(0), null);
			if (side(j) != side(shooter)) {
				earned += damage;
			}
			if (hp[j] == 0) {
				alive[j] = false;
				kills[shooter]++;
				board.send(new Msg(96).b(shooter).b(j), null);
			}
		}
		return earned;
	}

	/** Clears every tile whose centre lies within radius of (px, py), as the client does. */
	void dig(int px, int py, int radius) {
		for (int row = Math.max(0, (py - radius) / 8); row <= Math.min(rows - 1, (py + radius) / 8); row++) {
			for (int col = Math.max(0, (px - radius) / 8); col <= Math.min(cols - 1, (px + radius) / 8); col++) {
				int dx = col * 8 + 4 - px;
				int dy = row * 8 + 4 - py;
				if (dx * dx + dy * dy <= radius * radius) {
					ground[row * cols + col] = 0;
				}
			}
		}
	}

	static int sin(int a) {
		return (int) Math.round(Math.sin(Math.toRadians(a)) * 1024);
	}

	/**
	 * The path of a shot from (fx, fy) at angle and power in this wind, x and y by turns, until
	 * it meets the ground or leaves the map; split &gt; 0 splits it in that many at its top.
	 */
	short[][] path(int fx, int fy, int angle, int power, int split) {
		int speed = power * 4 / 5;
		float[] s = { fx, fy, sin(angle + 90) * speed / 1024f, sin(angle) * speed / 1024f };
		List<Integer> pts = new ArrayList<Integer>();
		pts.add(fx);
		pts.add(fy);
		if (fly(s, pts, split > 0) || split == 0) {
			return new short[][] { shorts(pts) };
		}
		short[][] out = new short[split][];
		for (int k = 0; k < split; k++) {
			float[] f = { s[0], s[1], s[2] * (0.7f + 0.3f * k), s[3] };
			List<Integer> part = new ArrayList<Integer>(pts);
			fly(f, part, false);
			out[k] = shorts(part);
		}
		return out;
	}

	/**
	 * Steps as the aim guide does, testing each pixel of a step for the ground: true once the
	 * shot meets it or leaves the map, false at the top of its flight when toTop.
	 */
	private boolean fly(float[] s, List<Integer> pts, boolean toTop) {
		float gravX = (float) (Math.sin(Math.toRadians(90.0)) * 10.0 * wind * 0.000800176);
		float gravY = (float) (Math.cos(Math.toRadians(90.0)) * 10.0 * wind * 0.000800176);
		for (int i = 0; i < 500 && !(toTop && s[3] < 0); i++) {
			float x2 = (float) (s[0] + s[2] * 1.1);
			float y2 = (float) (s[1] - s[3] * 1.1);
			s[3] = (float) (s[3] - 1.05);
			s[2] += gravX;
			s[3] += gravY;
			int n = (int) Math.max(Math.abs(x2 - s[0]), Math.abs(y2 - s[1])) + 1;
			for (int k = 1; k <= n; k++) {
				float px = s[0] + (x2 - s[0]) * k / n;
				float py = s[1] + (y2 - s[1]) * k / n;
				if (px < 0 || px >= cols * 8 || py >= rows * 8 || solid((int) px, (int) py)) {
					pts.add((int) px);
					pts.add((int) py);
					return true;
				}
			}
			s[0] = x2;
			s[1] = y2;
			pts.add((int) x2);
			pts.add((int) y2);
		}
		return false;
	}

	private static short[] shorts(List<Integer> list) {
		short[] a = new short[list.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = (short) (int) list.get(i);
		}
		return a;
	}

	/** The turn is over: the client asked says whether each unit still stands (80). */
	void endTurn(Client c) {
		if (answers > 0) {
			return;
		}
		if (task != null) {
			task.cancel();
		}
		asked = c != null ? c : board.members().isEmpty() ? null : board.members().get(0);
		for (int j = 0; j < UNITS && asked != null; j++) {
			if (alive[j]) {
				answers++;
				asked.send(new Msg(80).b(j));
			}
		}
		if (answers == 0) {
			nextTurn();
		}
	}

	/** An answer to the collision question: a unit off the ground has fallen off the map. */
	void answer(int j, boolean standing) {
		if (answers <= 0) {
			return;
		}
		if (!standing && alive[j]) {
			alive[j] = false;
			hp[j] = 0;
		}
		if (--answers == 0 && !ended()) {
			nextTurn();
		}
	}

	/** The match is dropped: no more turns. */
	void close() {
		over = true;
		timer.cancel();
	}

	/** The player's unit leaves the match with its player. */
	void left(Client c) {
		int i = unitOf(c);
		if (i < 0) {
			return;
		}
		players[i] = null;
		alive[i] = false;
		if (c == asked && answers > 0) {
			answers = 0;
			i = turn;
		}
		if (!ended() && i == turn) {
			nextTurn();
		}
	}

	/** When a side has no unit left: the result (50) and the summary (34), money to the winners. */
	boolean ended() {
		boolean[] standing = new boolean[2];
		for (int j = 0; j < UNITS; j++) {
			standing[side(j)] |= alive[j];
		}
		if (over || tutorial || standing[0] && standing[1]) {
			return over;
		}
		close();
		int winner = standing[0] ? 0 : standing[1] ? 1 : -1;
		int seconds = (int) ((System.currentTimeMillis() - started) / 1000);
		for (int j = 0; j < 8; j++) {
			Client c = players[j];
			if (c == null || c.board != board) {
				continue;
			}
			Account a = c.account;
			boolean won = side(j) == winner;
			int money = won ? board.bet : 0;
			int xp = winner < 0 ? 2 : won ? 10 : 1;
			a.money += money;
			a.xp += xp;
			c.send(new Msg(50).b(winner < 0 ? 0 : won ? 1 : 2).b(xp).i(money));
			Msg sum = new Msg(34).i(winner < 0 ? -1 : 0);
			if (winner >= 0) {
				sum.u(winner == 0 ? "\u0110\u1ecf" : "Xanh").i(seconds).i(a.xp).i(a.money).i(0).i(kills[j]).i(0).i(kills[j]).i(hp[j] > 0 && alive[j] ? 0 : 1);
			}
			c.send(sum);
		}
		board.match = null;
		for (int j = 0; j < 8; j++) {
			board.ready[j] = false;
		}
		return true;
	}
}
