package unnamed;

import javax.microedition.lcdui.Graphics;

import selnoVo.Game;
import selnoVo.Resources;

/**
 * The mark in the corner that counts private messages which came while the message list was not
 * open. Opening the list clears it.
 */
public final class MessageIndicator extends OverlayLayer {
	public int count;

	public final void update() {
		// This is checked on every update. While the list is on screen the count resets and the
		// mark hides.
		if (Game.currentScreen == Game.messageList) {
			count = 0;
			hide();
		}
	}

	public final void paint(Graphics g) {
		g.drawImage(Resources.messageImages[1], 4, 4, 0);
		// The count is drawn left-aligned at x 22, beside the image at 4, 4.
		Fonts.font.drawString(g, String.valueOf(count), 22, 4, 0);
	}
}
