/*
 * Options screen for sound volume, vibrate level, graphic style and the drawRGB switch. activate
 * loads the settings from AvatarCache, processSoftKeys moves a four-row selection and changes the
 * selected value, saving it at once, and paint draws tick bars or labels for each row. Sound shows
 * as 0..10 ticks but is stored and applied as 0..100.
 */
package unnamed;

import selnoVo.BaseScreen;
import selnoVo.Game;
import selnoVo.Prefs;
import selnoVo.Resources;
import selnoVo.RoomScreen;
import selnoVo.TerrainMidlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OptionsMenu extends BaseScreen
{
	private int selection;
	private static Image[] tickImages = null;

	static { try { tickImages = new Image[2]; tickImages[0] = Image.createImage("/tick0.png"); tickImages[1] = Image.createImage("/tick1.png");} catch (IOException e) { e.printStackTrace(); } }

	/**
	 * Both hold 0..10 ticks, and processSoftKeys clamps them to that range.
	 */
	private int[] values = new int[2];		//0 = sound, 1 = vibrate
	private byte graphicStyle = 0;
	private boolean drawRgb = Prefs.drawRgb;

	private String[] graphicStyleLabels = LocaleText.graphicStyleLabels();

	public OptionsMenu()
	{
		centerSoftKey = new MenuItem("OK", new ReturnToMainScreenAction());
	}

	public final void activate()
	{
		// Sound is stored as 0..100, so integer division turns a stored 70 into 7 ticks, and 75
		// also gives 7.
		values[0] = AvatarCache.readByte("sound")/10;
		values[1] = AvatarCache.readByte("vibrate");
		graphicStyle = (byte)AvatarCache.readByte("graphic");
		// Stored drawRGB is inverted: 0 means on. processSoftKeys writes it the same way.
		drawRgb = AvatarCache.readByte("drawRGB") == 0;
		super.activate();
	}

	public final void paint(Graphics g)
	{
		g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);

		clearBackground(g);
        Background.paint(g);

        // Steps by 32 pixels, including x equal to screenWidth, along a strip 62 pixels above the
        // bottom.
        for (int i = 0; i <= BaseScreen.screenWidth; i += 32)
        	g.drawImage(RoomScreen.tileImage, i, BaseScreen.screenHeight - 62, 0);

		Fonts.largeFont.drawString(g, LocaleText.title(), screenWidth >> 1, 5, 2);
        int x = Game.centerX - 50;
        int y = Game.centerY - 60;

        // The markers show on 7 of every 10 frames (remainders 3..9), so the cursor blinks. Rows
        // are 33 pixels apart, so selection 2 puts the markers at y + 80.
        if (Game.frameCount % 10 > 2)
        {
        	Fonts.smallFont.drawString(g, "$", x - 15, y + 14 + 33 * selection, 0);
        	Fonts.smallFont.drawString(g, "#", x + 103, y + 14 + 33 * selection, 0);
        }

        Fonts.smallFont.drawString(g, LocaleText.soundLabel() + ":", x, y, 0);
        y += lineHeight;
        // The first values[0] ticks use tickImages[0] and the rest use tickImages[1]. With 4
        // ticks, i = 0..3 get image 0.
        for (int i = 0; i < 10; i++)
        	g.drawImage(tickImages[i < values[0] ? 0 : 1], x + i*10, y, 0);

        y += 14;
        Fonts.smallFont.drawString(g, LocaleText.vibrateLabel() + ":", x, y, 0);
        y += lineHeight;
        for (int i = 0; i < 10; i++)
        	g.drawImage(tickImages[i < values[1] ? 0 : 1], x + i*10, y, 0);

        Fonts.smallFont.drawString(g, LocaleText.graphicLabel() + ":", x, y + 13, 0);
        // graphicStyle indexes graphicStyleLabels directly. It wraps within 0..2, so the array needs
        // at least three entries.
        Fonts.smallFont.drawString(g, graphicStyleLabels[graphicStyle], Game.centerX, y + 29, 2);

        Fonts.smallFont.drawString(g, LocaleText.drawRgbLabel() + ":", x, y + 48, 0);
        Fonts.smallFont.drawString(g, drawRgb ? LocaleText.drawRgbOn() : LocaleText.drawRgbOff(), Game.centerX, y + 62, 2);

		super.paint(g);
    }

	public final void processSoftKeys()
	{
		boolean changed = false;
		// Only one key is handled per call, and its flag is cleared so the same press is not
		// handled again on the next call.
		if (Game.keyStates[8])
		{
			Game.keyStates[8] = false;
			selection++;
			// Selection runs 0..3 and wraps: 0 is sound, 1 vibrate, 2 graphic style, 3 drawRGB.
			if (selection > 3)
				selection = 0;
		}
		else if (Game.keyStates[2])
		{
			Game.keyStates[2] = false;
			selection--;
			if (selection < 0)
				selection = 3;
		}
		else if (Game.keyStates[4])
		{
			// Key 4 steps graphicStyle forward and key 6 steps it back, while on the tick rows key
			// 4 lowers the count and key 6 raises it.
			changed = true;
			Game.keyStates[4] = false;

			if (selection == 2)
			{
				graphicStyle++;
				if (graphicStyle > 2)
					graphicStyle = 0;
			}
			else if (selection == 3)
				drawRgb = !drawRgb;
			else
			{
				values[selection]--;
				if (values[selection] < 0)
					values[selection] = 0;
			}
		}
		else if (Game.keyStates[6])
		{
			changed = true;
			Game.keyStates[6] = false;

			if (selection == 2)
			{
				graphicStyle--;
				if (graphicStyle < 0)
					graphicStyle = 2;
			}
			else if (selection == 3)
				drawRgb = !drawRgb;
			else
			{
				values[selection]++;
				if (values[selection] > 10)
					values[selection] = 10;
			}
		}

		if (changed)
		{
			String prefName;
			int value;
			// Only the changed row is saved. Sound is scaled back to 0..100 (6 ticks gives 60) and
			// applied to both volume controls.
			if (selection == 0)
			{
				prefName = "sound";
				value = values[selection] * 10;
				TerrainMidlet.setVolume(value);
				SoundPlayer.setVolume(value);
			}
			else if (selection == 1)
			{
				prefName = "vibrate";
				value = values[selection];
			}
			else
			{
				// Selections 2 and 3 share this branch, so changing either one saves both graphic
				// and drawRGB.
				Resources.graphicStyle = graphicStyle;
				AvatarCache.saveByte("graphic", graphicStyle);
				Prefs.drawRgb = drawRgb;
				prefName = "drawRGB";
				// Inverted on write to match activate, so on is stored as 0.
				value = drawRgb ? 0 : 1;
			}
			AvatarCache.saveByte(prefName, value);
			BaseScreen.resetKeyStates();
		}

		super.processSoftKeys();
	}

	public final void update()
	{
		Background.update();
	}
}
