/*
 * Draws a vertical column of animated sprite frames that follows the camera scroll. Each row
 * starts on a different frame of a three-frame cycle, and update advances every row on every
 * second frame.
 */
package unnamed;

import selnoVo.BaseScreen;
import selnoVo.Game;
import selnoVo.Camera;
import selnoVo.Stage;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingStrip
{
	private SpriteSheet sprite = null;
	private static Image stripImage;
	private int[] rowFrames;
	private int rowHeight = 20;
	private int rowCount;

	static
	{
		stripImage = Particle.tileImage;
	}

	public int offsetX, offsetY;

	public ScrollingStrip(int x)
	{
		new Random();
		offsetX = x - 10;
		offsetY = 3;

		// The two extra rows go beyond the screen height: a 320-pixel screen gives 16 + 2 = 18
		// rows.
		rowCount = BaseScreen.screenHeight/rowHeight + 2;
		rowFrames = new int[rowCount];
		sprite = new SpriteSheet(stripImage, 40, 32);

		for (int i = 0; i < rowCount; i++)
			rowFrames[i] = i%3;
	}

	public final void draw(Graphics g)
	{
		if (sprite != null)
		{
			// Row i is centred i*20 pixels above screenHeight + Camera.scrollY.
			for (int i = 0; i < rowCount; i++)
				sprite.drawFrame(rowFrames[i], offsetX, BaseScreen.screenHeight + Camera.scrollY - i*rowHeight, 0, Graphics.VCENTER|Graphics.HCENTER, g);
		}
	}

	public final void update()
	{
		if (offsetY < 0)
			Stage.layers.removeElement(this);

		if (Game.frameCount % 2 == 0)
		{
			for (int i = 0; i < rowCount; i++)
			{
				rowFrames[i]++;
				if (rowFrames[i] > 2)
					rowFrames[i] = 0;
			}
		}
	}
}
