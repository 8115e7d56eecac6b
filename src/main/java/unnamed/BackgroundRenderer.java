package unnamed;

import javax.microedition.lcdui.Graphics;

import selnoVo.Prefs;

/**
 * Darkens the view: half-transparent with drawRGB where that is allowed, else a grid of dots.
 */
public final class BackgroundRenderer {
	public static void paint(Graphics g, int x, int y, int w, int h) {
		if (Prefs.drawRgb) {
			int[] row = new int[w];
			for (int i = 0; i < w; i++) {
				row[i] = 0x80000000;
			}
			g.drawRGB(row, 0, 0, x, y, w, h, true);
		} else {
			g.setColor(0);
			for (int j = y; j < y + h; j += 2) {
				for (int i = x + (j & 2); i < x + w; i += 4) {
					g.fillRect(i, j, 1, 1);
				}
			}
		}
	}
}
