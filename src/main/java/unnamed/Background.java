package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import selnoVo.BaseScreen;
import selnoVo.GameUtils;

/**
 * The sky behind the menus: two clouds drifting left and wrapping round, and the title image the
 * intro shows.
 */
public final class Background {
	public static Image[] cloudImages = { GameUtils.loadImage("/cloud0.png"), GameUtils.loadImage("/cloud1.png") };
	public static Image titleImage = GameUtils.loadImage("/title.png");
	private static int[] cloudX = { 20, 140 };
	private static final int[] cloudY = { 30, 70 };

	public static void update() {
		for (int i = 0; i < 2; i++) {
			cloudX[i] -= i + 1;
			if (cloudX[i] + cloudImages[i].getWidth() < 0) {
				cloudX[i] = BaseScreen.screenWidth;
			}
		}
	}

	public static void paint(Graphics g) {
		for (int i = 0; i < 2; i++) {
			g.drawImage(cloudImages[i], cloudX[i], cloudY[i], 0);
		}
	}
}
