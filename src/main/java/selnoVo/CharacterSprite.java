package selnoVo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.ImageArchive;

/**
 * The gunners' and bosses' sprites, from the player pack: an archive holding c<k>.png for
 * character k, its frames of 32 by 32 stacked top to bottom. A sprite stands on (x, y).
 */
public final class CharacterSprite {
    public static byte[] playerData;
    public static boolean animating;
    /**
     * Stays empty until load runs, so draw draws nothing before the player pack is read.
     */
    private static Image[] sheets = new Image[0];

    public static void load() {
        ImageArchive archive = new ImageArchive(playerData);
        // There are always 16 characters, c0 to c15. A missing image is caught by draw's null
        // check.
        sheets = new Image[16];
        for (int i = 0; i < sheets.length; i++) {
            sheets[i] = archive.getImage("c" + i + ".png");
        }
    }

    /** transform 2 mirrors the sprite, so that it faces right. */
    public static void draw(int character, int frame, int x, int y, int transform, Graphics g) {
        // For example, frame 2 needs a sheet at least 96 pixels high.
        if (character >= 0 && character < sheets.length && sheets[character] != null && (frame + 1) * 32 <= sheets[character].getHeight()) {
            g.drawRegion(sheets[character], 0, frame * 32, 32, 32, transform, x, y, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }
}
