package unnamed;

import javax.microedition.lcdui.Graphics;

import selnoVo.Game;

/**
 * Something drawn over every screen while it is in Game.overlays: the game moves it each frame
 * with update() and draws it with paint().
 */
public class OverlayLayer {
	public void show() {
		// The check keeps a layer from being added twice, so it is updated and painted once.
		if (!Game.overlays.contains(this)) {
			Game.overlays.addElement(this);
		}
	}

	public void hide() {
		Game.overlays.removeElement(this);
	}

	public void update() {
	}

	public void paint(Graphics g) {
	}
}
