/*
 * Draws a framed box whose border colour marks focus and shifts overflowing text left so its end
 * stays visible. While focused, a blinking cursor follows the text, and update advances the blink
 * once per call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One line of typed text. Printable key codes are appended as characters, backspace deletes; the
 * field's soft key deletes too. Input mode 2 shows the text as stars.
 */
public final class TextField implements Action {
	public int x, y, width, height;
	public boolean focused;
	/**
	 * The soft key's action is this field, so pressing it runs run() and deletes one character.
	 */
	public final MenuItem softKey = new MenuItem(LocaleText.clearLabel(), this);
	private StringBuffer text = new StringBuffer();
	private int inputMode;
	private int blink;

	public final String getText() {
		return text.toString();
	}

	public final void setText(String s) {
		text = new StringBuffer(s);
	}

	public final void setInputMode(int mode) {
		inputMode = mode;
	}

	public final void keyPressed(int keyCode) {
		// Key codes 8 and -8 both count as backspace. Other codes below 32 are ignored.
		if (keyCode == 8 || keyCode == -8) {
			run();
		} else if (keyCode >= 32) {
			text.append((char) keyCode);
		}
	}

	/** Deletes the last character. */
	public final void run() {
		if (text.length() > 0) {
			text.setLength(text.length() - 1);
		}
	}

	public final void update() {
		blink++;
	}

	public final void paint(Graphics g) {
		g.setColor(focused ? 0xFFFF36 : 0x1177BB);
		g.fillRect(x - 1, y - 1, width + 2, height + 2);
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, width, height);
		String shown = getText();
		if (inputMode == 2) {
			// The mask stops at 50 stars, so text longer than 50 characters still shows only 50.
			shown = "**************************************************".substring(0, Math.min(50, shown.length()));
		}
		g.setClip(x, y, width, height);
		// Short text starts 3 pixels in. Wider text is moved left until its end sits 5 pixels
		// before the right edge, and the clip hides what overflows on the left.
		int tx = Math.min(x + 3, x + width - 5 - Fonts.smallFont.stringWidth(shown));
		Fonts.smallFont.drawString(g, shown, tx, y + 2, 0);
		// The cursor shows for 5 of every 10 update calls.
		if (focused && blink % 10 < 5) {
			g.setColor(0);
			int cx = tx + Fonts.smallFont.stringWidth(shown) + 1;
			g.drawLine(cx, y + 2, cx, y + height - 3);
		}
	}
}
