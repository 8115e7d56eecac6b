package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image of equal frames stacked top to bottom. A frame outside the sheet draws nothing.
 */
public final class SpriteSheet {
	private Image image;
	private final int width;
	private final int height;

	public SpriteSheet(Image image, int width, int height) {
		this.image = image;
		this.width = width;
		this.height = height;
	}

	public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
		// Frame n starts at n*height. With height 16, frame 2 draws rows 32 to 47 and needs an
		// image at least 48 tall.
		if (image != null && frame >= 0 && (frame + 1) * height <= image.getHeight()) {
			g.drawRegion(image, 0, frame * height, width, height, transform, x, y, anchor);
		}
	}

	public final void release() {
		// After this, drawFrame draws nothing.
		image = null;
	}
}
