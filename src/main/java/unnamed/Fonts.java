package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The text styles the screens draw with: a device font and a colour each. drawString places the
 * text by its anchor: 0 left, 1 right, 2 centred on x, 3 centred on x and y.
 */
public final class Fonts {
	/**
	 * Every style uses the system face and differs only in style, size and colour.
	 */
	public static final Fonts font = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
	public static final Fonts smallFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0x000000);
	public static final Fonts largeFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFFFF);
	public static final Fonts titleFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_LARGE, 0xFFFF00);
	public static final Fonts headerFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFFFFFF);
	public static final Fonts teamOneFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0xFF3030);
	public static final Fonts teamTwoFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0x2020FF);
	public static final Fonts primary = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFFFF);

	private final Font face;
	private final int color;

	/**
	 * The constructor is private, so only the static styles above exist.
	 */
	private Fonts(int style, int size, int color) {
		this.face = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	/** The device fonts need nothing loaded; kept for the screens that ask. */
	public final void load(String name) {
	}

	public final int getHeight() {
		return face.getHeight();
	}

	public final int stringWidth(String s) {
		return face.stringWidth(s);
	}

	public final void drawString(Graphics g, String s, int x, int y, int anchor) {
		g.setFont(face);
		g.setColor(color);
		// Only the two low bits of anchor are read; any higher bits are ignored.
		int align = anchor & 3;
		if (align == 1) {
			// Right alignment: the text ends at x.
			x -= face.stringWidth(s);
		} else if (align >= 2) {
			// Anchors 2 and 3 both centre horizontally; only 3 also centres vertically.
			x -= face.stringWidth(s) / 2;
		}
		if (align == 3) {
			y -= face.getHeight() / 2;
		}
		// Placement is already worked out, so the text is always drawn from its top-left corner.
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Breaks the text at spaces into lines no wider than width; a longer word stands alone. */
	public final String[] splitLines(String s, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// Using <= takes the piece after the last space. An empty string gives one empty line.
		while (start <= s.length()) {
			int end = s.indexOf(' ', start);
			if (end < 0) {
				end = s.length();
			}
			String word = s.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			// The first word of a line is never pushed down, so an over-wide word gets a line of
			// its own. With room for two words, "aa bb cc" gives "aa bb" and "cc".
			if (line.length() > 0 && face.stringWidth(joined) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = joined;
			}
			// Consecutive spaces give empty words, so the doubled space is kept in the line.
			start = end + 1;
		}
		lines.addElement(line);
		String[] out = new String[lines.size()];
		lines.copyInto(out);
		return out;
	}

	public static String replace(String s, String from, String to) {
		StringBuffer out = new StringBuffer();
		int start = 0;
		int at;
		// Matches do not overlap because the search resumes after each replaced match.
		// replace("aaa", "aa", "b") gives "ba".
		while ((at = s.indexOf(from, start)) >= 0) {
			out.append(s.substring(start, at)).append(to);
			start = at + from.length();
		}
		return out.append(s.substring(start)).toString();
	}
}
