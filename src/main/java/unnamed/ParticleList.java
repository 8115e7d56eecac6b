/*
 * Keeps the battle's live particles in one Vector and caps how many each kind of spawn may add;
 * Particle.update takes a particle out through removeItem when its life ends.
 */
package unnamed;

import selnoVo.GameUtils;
import selnoVo.Resources;

import java.util.Vector;

public final class ParticleList
{
	public Vector items = new Vector();

	public final void addEffect(int x, int y, byte type)
	{
		// Types 7 and 13 may fill the list up to 300 particles; every other type stops at 30.
		int maxItems = (type == 7 || type == 13) ? 300 : 30;
		if (items.size() < maxItems)
		{
			if (type == 4)
			{
				// Type 4 adds a particle on about half of the calls.
				if (GameUtils.randomInt(2) == 0)
					items.addElement(new Particle(x, y, type));
			}
			else
				items.addElement(new Particle(x, y, type));
		}
	}

	public final void addShot(int x, int y, int vel, int aim, int type)
	{
		items.addElement(new Particle(x, y, vel, aim, type));
	}

	public final void addBurst(int x, int y, int vel, int aim, byte type)
	{
		int maxItems = 30;
		// Graphic styles 1 and 2 cut the cap to 20 and 10. Types 6, 8, 9 and 12 use the whole cap.
		// Other types use two thirds of it, rounded down: 30 gives 20, 20 gives 13, 10 gives 6.
		if (Resources.graphicStyle == 1)
			maxItems = 20;
		else if (Resources.graphicStyle == 2)
			maxItems = 10;

		if (type == 6 || type == 8 || type == 9 || type == 12)
		{
			if (items.size() < maxItems)
				items.addElement(new Particle(x, y, vel, aim, type));
		}
		else if (items.size() < (maxItems << 1)/3)
			items.addElement(new Particle(x, y, vel, aim, type));
	}

	public final void removeItem(Object item)
	{
		items.removeElement(item);
	}
}
