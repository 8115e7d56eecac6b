package unnamed;

import javax.microedition.lcdui.Graphics;

import selnoVo.Game;

/**
 * Something drawn over every screen while it is in Game.overlays: the game moves it each frame
 * with scroll() and draws it with paintMessage().
 */
public class OverlayLayer {
	public void show() {
		if (!Game.overlays.contains(this)) {
			Game.overlays.addElement(this);
		}
	}

	public void hideIfNoScroll() {
		Game.overlays.removeElement(this);
	}

	public void scroll() {
	}

	public void paintMessage(Graphics g) {
	}
}
