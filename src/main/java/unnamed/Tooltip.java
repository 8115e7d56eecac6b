package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A short text in a box over the screen for a number of frames: item names, notices, and the
 * speech bubbles over the seats.
 */
public final class Tooltip extends OverlayLayer {
	private int frames;
	private int x;
	private int y;
	public String text;

	public final void show(int frames, int x, int y, String text) {
		this.frames = frames;
		this.x = x;
		this.y = y;
		this.text = text;
		// A tip that is already showing is not added again; only its frames, place and text
		// change.
		show();
	}

	public final void update() {
		// With frames at 0 or less, the tip hides on its first update.
		if (--frames <= 0) {
			hide();
		}
	}

	public final void paint(Graphics g) {
		int w = Fonts.smallFont.stringWidth(text) + 8;
		int h = Fonts.smallFont.getHeight() + 4;
		// The box is centred on x but never starts left of 0. y is its bottom edge.
		int left = Math.max(0, x - w / 2);
		g.setColor(0xFFFFE0);
		g.fillRect(left, y - h, w, h);
		g.setColor(0x000000);
		g.drawRect(left, y - h, w, h);
		Fonts.smallFont.drawString(g, text, left + 4, y - h + 2, 0);
	}
}
