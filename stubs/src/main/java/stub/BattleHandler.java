package stub;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The battle's requests, played by the board's match: walking, firing, items, skipping and
 * ending a turn, the collision answers, leaving the match, and the tutorial's start and end.
 */
final class BattleHandler implements Handler {

	public boolean handle(Client c, int type, DataInputStream in) throws IOException {
		Match m = c.board == null ? null : c.board.match;
		switch (type) {
			case 21:
			case 53:
				if (m != null) {
					m.moved(c, type, in.readShort(), in.readShort());
				}
				return true;
			case 22:
				// The kind is the item the match saw used this turn.
				in.readByte();
				if (m != null) {
					m.fire(c, in.readShort(), in.readShort(), in.readInt(), in.readInt(), in.readInt());
				}
				return true;
			case 26:
				if (m != null) {
					m.use(c, in.readByte());
				}
				return true;
			case 24:
			case 25:
				if (m != null && m.unitOf(c) == m.turn && m.shot == (type == 25)) {
					m.endTurn(c);
				}
				return true;
			case 80:
				if (m != null) {
					m.answer(in.readByte(), in.readBoolean());
				}
				return true;
			case 44:
				return true;
			case 12:
				if (in.readByte() == 0) {
					Match.tutorial(c);
				} else if (m != null && m.tutorial) {
					m.close();
					c.board = null;
					c.seat = -1;
				}
				return true;
			case 45:
				// The tutorial has no room to go back to: it ends only with its own end (12 with 1).
				if (m != null && !m.tutorial) {
					LobbyHandler.leave(c);
					LobbyHandler.sendBoards(c);
				}
				return true;
		}
		return false;
	}
}
