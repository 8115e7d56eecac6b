/*
 * A marquee overlay that scrolls queued text messages from right to left, one at a time, across
 * the top strip of the screen. addMessage queues text and sets the start position for the first
 * message, update moves it 2 pixels per call and moves on to the next message once the current one
 * has left, and paint draws the head of the queue. When the queue empties, the overlay removes
 * itself from Game.overlays.
 */
package unnamed;

import selnoVo.BaseScreen;
import selnoVo.Game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollingMessage extends OverlayLayer {
	public ScrollingMessage() {
		this.messages = new Vector();
	}

	/**
	 * The parent hide runs only when Game.overlays holds no ScrollingMessage, this one included.
	 */
	public final void hide() {
		boolean found = false;
		for (int i = 0; i < Game.overlays.size(); i++) {
			if (Game.overlays.elementAt(i) instanceof ScrollingMessage) {
				found = true;
				break;
			}
		}
		if (!found) {
			super.hide();
		}
	}

	/**
	 * Start position and exit bound are set only when the queue was empty; later messages get
	 * theirs in update.
	 */
	public final void addMessage(String s) {
		if (messages.size() == 0) {
			minOffset = -Fonts.primary.stringWidth(s);
		}
		messages.addElement(s);
		if (messages.size() == 1) {
			offsetX = BaseScreen.screenWidth;
		}
	}

	/**
	 * Width 240 and a 100-pixel message: offsetX starts at 240 and, after 171 calls, reaches -102
	 * < -100, so the message is removed.
	 */
	public final void update() {
		offsetX -= 2;
		if (offsetX < minOffset) {
			offsetX = BaseScreen.screenWidth;
			messages.removeElementAt(0);
			if (messages.size() <= 0) {
				Game.overlays.removeElement(this);
			} else {
				minOffset = -Fonts.primary.stringWidth((String) messages.elementAt(0));
			}
		}
	}

	public final void paint(Graphics g) {
		boolean inGame = Game.currentScreen == Game.battleScreen;
		// Resets any translation and limits drawing to the top 50 pixels of the full screen before
		// shifting by offsetX.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
		g.setClip(0, 0, BaseScreen.screenWidth, 50);
		g.translate(offsetX, 0);
		String s = (String) messages.elementAt(0);
		// The text sits lower during battle, at y 20 instead of 2.
		if (!inGame) {
			Fonts.primary.drawString(g, s, 10, 2, 0);
		} else {
			Fonts.primary.drawString(g, s, 10, 20, 0);
		}
	}

	private Vector messages;
	private int offsetX;
	private int minOffset;
}
