package selnoVo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.LocaleText;

/**
 * Describes an item type. Its name, cost and carry limit are looked up by type in static tables.
 */
public final class ItemType
{

    /**
     * This is read when the class is first used, so Resources.itemImage must be loaded before
     * that.
     */
    private static Image spriteSheet = Resources.itemImage;
    public static final String itemNames[] = LocaleText.itemNames();
    /**
     * Indexed by type. It holds 22 entries while the cost table holds 24, so types 22 and 23 would
     * go out of bounds here.
     */
    private static byte carryLimits[] = {
            2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 
            1, 1, -1, -1, 1, 1, 1, 1, 1, 1, 
            1, 1
        };
    private static byte unitCosts[] = new byte[24];
    public byte stock;
    public byte id;
    public String name;
    public byte cost;
    public byte carryLimit;
    public short price;
    public byte slotsUsed;
    public byte stage;
    public boolean isUnlimited;
    public boolean isSpecial;
    private static int gridGap;
    static int gridColumns;

    public ItemType(byte type, byte stock, short price)
    {
        id = type;
        this.stock = stock;
        slotsUsed = 0;
        stage = 0;
        this.price = price;
        // type indexes itemNames, unitCosts and carryLimits, and must be valid in all three.
        name = itemNames[type];
        cost = unitCosts[type];
        carryLimit = carryLimits[type];
        switch(id)
        {
        // Types 0 and 1 are unlimited and are given stock 99.
        case 0:
            isUnlimited = true;
            // This replaces the stock passed to the constructor.
            this.stock = 99;
            break;

        case 1:
            isUnlimited = true;
            this.stock = 99;
            break;

        // Types 12 and 13 are the special items. Their carry limit is -1 and their cost is 5.
        case 12:
        case 13:
            isSpecial = true;
            break;
        }
    }

    // Icons are 16x16 rows in the sheet; the first two rows are skipped.
    public static void drawIcon(Graphics g, int type, int x, int y)
    {
        // + binds tighter than <<, so the row is (type + 2) * 16: type 3 is at y 80.
        g.drawRegion(spriteSheet, 0, type + 2 << 4, 16, 16, 0, x, y, 0);
    }

    public final void drawAt(Graphics g, int x, int y)
    {
        g.drawRegion(spriteSheet, 0, id + 2 << 4, 16, 16, 0, x, y, 0);
    }

    /**
     * Draws icons row by row, gridColumns per row, and highlights index selected with a blinking
     * box. Pass a negative selected for no highlight.
     */
    public static void drawGrid(Graphics g, int icons[], int selected, int left, int top)
    {
        int col = 0;
        int row = 0;
        for(int i = 0; i < icons.length; i++)
        {
            // Each cell is 16 + gridGap pixels. With gridGap 2, column 2 starts 36 pixels to the
            // right.
            int x = left + col * (16 + gridGap);
            int y = top + row * (16 + gridGap);
            if(selected >= 0 && i == selected)
            {
                // The box blinks: frames with frameCount % 5 of 3 or 4 use one colour, and 0 to 2
                // use the other.
                g.setColor(Game.frameCount % 5 > 2 ? 0xffff00 : 0xff0000);
                // The box reaches gridGap / 2 past each side. With gap 2 it is 18 by 18, one pixel
                // around the icon.
                g.fillRect(x - gridGap / 2, y - gridGap / 2, 16 + gridGap, 16 + gridGap);
            }
            g.drawRegion(spriteSheet, 0, icons[i] + 2 << 4, 16, 16, 0, x, y, 0);
            col++;
            // The grid wraps after gridColumns icons. With 3 columns, icon 3 starts row 1.
            if(col > gridColumns - 1)
            {
                col = 0;
                row++;
            }
        }

    }

    /**
     * Costs of types 0 and 1 stay 0.
     */
    static 
    {
        // Static initialisers run in source order, so unitCosts already exists here and is filled
        // before any constructor reads it.
        unitCosts[2] = 30;
        unitCosts[3] = 20;
        unitCosts[4] = 20;
        unitCosts[5] = 20;
        unitCosts[6] = 30;
        unitCosts[7] = 10;
        unitCosts[8] = 10;
        unitCosts[9] = 30;
        unitCosts[10] = 30;
        unitCosts[11] = 10;
        unitCosts[12] = 5;
        unitCosts[13] = 5;
        unitCosts[14] = 10;
        unitCosts[15] = 5;
        unitCosts[16] = 10;
        unitCosts[17] = 10;
        unitCosts[18] = 10;
        unitCosts[19] = 10;
        unitCosts[20] = 10;
        unitCosts[21] = 20;
        unitCosts[22] = 10;
        unitCosts[23] = 10;
        // These are the defaults. drawPopup changes the column count only for its own call.
        gridGap = 2;
        gridColumns = 3;
    }
}
