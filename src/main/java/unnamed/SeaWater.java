package unnamed;

import javax.microedition.lcdui.Graphics;

import selnoVo.BaseScreen;
import selnoVo.GameMap;
import selnoVo.Camera;

/**
 * The water of the sea maps: a band at the bottom of the map, height pixels high, still in mode 0 and
 * waving in mode 1.
 */
public final class SeaWater {
	public int height = 24;
	private int mode;
	private int wave;

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void update() {
		if (mode == 1) {
			// wave cycles from 0 to 7. The paint offset rises 0 to 4 and falls back, so wave 6
			// gives 2.
			wave = (wave + 1) % 8;
		}
	}

	public final void paintBackground(Graphics g) {
		g.setColor(0x2060A0);
		// It reaches 8 pixels above the front band and ends at the bottom of the map.
		g.fillRect(Camera.originX, GameMap.height - height - 8, BaseScreen.screenWidth, height + 8);
	}

	public final void paint(Graphics g) {
		g.setColor(0x3080D0);
		g.fillRect(Camera.originX, GameMap.height - height + (wave < 4 ? wave : 8 - wave), BaseScreen.screenWidth, height);
	}
}
