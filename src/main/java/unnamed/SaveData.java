package unnamed;

import selnoVo.Unit;
import selnoVo.PlayerManager;
import selnoVo.Resources;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds the flag toggled from the menu. Its start value is read from the first record.
 */
public final class SaveData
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
			// Record 1 holds a boolean then an int, and the int is discarded. On any read failure,
			// enabled stays true.
			if (recordStore.getNumRecords() != 0)
			{
				byte[] scoreStore = recordStore.getRecord(1);
				try
                {
					Packet reader = new Packet((byte)0, scoreStore);
					enabled = reader.input().readBoolean();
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
		// Inserted at index 0 so it is listed first. The label reflects the flag at the moment the
		// menu is built.
		menuItems.insertElementAt(new MenuItem((enabled ? "TẮT" : "BẬT") + " KẺ GÓC", new ToggleFlagAction()), 0);
	}

	public static void drawTitleSparks(Graphics g, Unit titleMenu)
	{
		// Draws only for the current player's Hud, and only while the flag is on.
		if (enabled && titleMenu.equals(PlayerManager.players[Resources.currentPlayer]))
		{
			Fonts.smallFont.drawString(g, "demomod", titleMenu.x, titleMenu.y + 1, 2);
			if (PlayerManager.isCurrentPlayer())
			{
				g.setColor(0xFF);
				float posX = titleMenu.x;
				float posY = titleMenu.y - 11;
				float velX = titleMenu.velX;
				float velY = titleMenu.velY;
				// sin(90°) is 1 and cos(90°) is 0, so gravX = damageValue*0.00800176 and gravY is
				// always 0.
				float gravX = (float)(Math.sin(Math.toRadians(90.0))*10.0*Resources.damageValue*0.000800176);
				float gravY = (float)(Math.cos(Math.toRadians(90.0))*10.0*Resources.damageValue*0.000800176);

				// Draws 100 segments. velY falls by 1.05 each step, and screen y subtracts velY,
				// so the path curves downward.
				for (int i = 0; i < 100; i++)
				{
					float x2 = (float)(posX + velX*1.1);
					float y2 = (float)(posY - velY*1.1);
					velY = (float)(velY - 1.05);
					velX += gravX;
					velY += gravY;
					g.drawLine((int)posX, (int)posY, (int)x2, (int)y2);
					posX = x2;
					posY = y2;
				}
			}
		}
	}
}
