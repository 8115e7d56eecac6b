package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import selnoVo.GameUtils;
import selnoVo.Resources;

/**
 * A particle of the battle effects: it flies from its start at a speed and a direction under
 * gravity and is removed after 12 updates.
 */
public final class Particle {
	public static Image tileImage = Resources.trsImage;
	private int x;
	private int y;
	private int velX;
	private int velY;
	private final int type;
	private int life = 12;

	public Particle(int x, int y, byte type) {
		this(x, y, 0, 0, type);
	}

	/** aim is in degrees, vel in pixels a frame. */
	public Particle(int x, int y, int vel, int aim, int type) {
		// Positions are kept in sixteenths of a pixel, so x 10 is stored as 160.
		this.x = x << 4;
		this.y = y << 4;
		this.velX = GameUtils.cos(aim) * vel >> 6;
		// sin is negated because screen y grows downward.
		this.velY = -GameUtils.sin(aim) * vel >> 6;
		this.type = type;
	}

	public final void update() {
		x += velX;
		y += velY;
		// Gravity adds 8 sixteenths, half a pixel, to the downward speed on every update.
		velY += 8;
		if (--life <= 0) {
			Resources.particles.removeItem(this);
		}
	}

	public final void paint(Graphics g) {
		g.setColor(type == 6 ? 0x8B5A2B : 0xFFC000);
		// A 2 by 2 square around the position in whole pixels.
		g.fillRect((x >> 4) - 1, (y >> 4) - 1, 2, 2);
	}
}
