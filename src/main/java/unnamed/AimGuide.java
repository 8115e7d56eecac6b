/*
 * Draws a predicted shot path for the local player's unit and keeps an on/off flag for it. The
 * static block reads the flag from the first record of a record store, creating the store if
 * needed. An empty store leaves the flag on. addMenuItem puts a toggle entry at the top of a menu,
 * labelled by the flag. drawAimGuide starts at the unit's muzzle point and applies its velX and
 * velY, gravity and wind over 100 steps.
 */
package unnamed;

import selnoVo.Unit;
import selnoVo.PlayerManager;
import selnoVo.Resources;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class AimGuide
{
	public static boolean enabled = true;
	private static int savedScore = -1;
	private static int savedStage = -1;
	static
	{
		try
		{
			RecordStore recordStore;
			recordStore = RecordStore.openRecordStore("gamevn24h", true);
			if (recordStore.getNumRecords() != 0)
			{
				byte[] record = recordStore.getRecord(1);
				try
                {
					Packet reader = new Packet((byte)0, record);
					enabled = reader.input().readBoolean();
					// The int stored after the flag is read and thrown away.
					reader.input().readInt();
                }
                catch (IOException e) { }
			}
			System.out.println("m=");
			System.out.println(savedScore);
			System.out.println(savedStage);
			recordStore.closeRecordStore();
		}
		catch (RecordStoreException e) { }
	}

	public static void addMenuItem(Vector menuItems)
	{
		menuItems.insertElementAt(new MenuItem((enabled ? "TẮT" : "BẬT") + " KẺ GÓC", new ToggleAimGuideAction()), 0);
	}

	public static void drawAimGuide(Graphics g, Unit unit)
	{
		// Draws only for the local player's unit, and only while the flag is on.
		if (enabled && unit.equals(PlayerManager.players[Resources.localPlayerIndex]))
		{
			Fonts.smallFont.drawString(g, "demomod", unit.x, unit.y + 1, 2);
			if (PlayerManager.isLocalTurn())
			{
				g.setColor(0xFF);
				float posX = unit.x;
				float posY = unit.y - 11;
				float velX = unit.velX;
				float velY = unit.velY;
				// sin(90°) is 1 and cos(90°) is 0, so windX = wind*0.00800176 and windY is
				// always 0.
				float windX = (float)(Math.sin(Math.toRadians(90.0))*10.0*Resources.wind*0.000800176);
				float windY = (float)(Math.cos(Math.toRadians(90.0))*10.0*Resources.wind*0.000800176);

				// Each step moves by 1.1 times the velocity, with screen y growing downward, then
				// lowers velY by 1.05. For example, velY 10 first rises 11 pixels, then about 9.8.
				for (int i = 0; i < 100; i++)
				{
					float nextX = (float)(posX + velX*1.1);
					float nextY = (float)(posY - velY*1.1);
					velY = (float)(velY - 1.05);
					velX += windX;
					velY += windY;
					g.drawLine((int)posX, (int)posY, (int)nextX, (int)nextY);
					posX = nextX;
					posY = nextY;
				}
			}
		}
	}
}
