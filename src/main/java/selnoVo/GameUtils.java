/*
 * Static helpers for the game: whole-degree trigonometry in fixed point scaled by 1024, random
 * numbers, rectangle tests, image loading and record-store persistence. sin reads the built-in
 * sine table, while cos and angleOf read cosine and tangent tables that buildTangentTable derives
 * from it, so that method must run before either is called. The record helpers keep each named
 * store to a single record with id 1, which saveRecord writes and readRecord reads back. Two menu
 * icons load when the class initialises.
 */
package selnoVo;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.ImageArchive;

public final class GameUtils {

    public static Random random;
    // sine of 0..90 degrees, fixed point scaled by 1024
    private static short[] sinTable;
    /**
     * Filled only by buildTangentTable; until then cos and angleOf find it null.
     */
    private static short[] cosTable;
    // tangent of 0..90 degrees, fixed point scaled by 1024
    private static int[] tanTable;
    public static Image menuIcon;
    public static Image camIcon;
    public static ImageArchive imageArchive;
    
    static {
        GameUtils.random = new Random();
        // Holds 91 entries for degrees 0 through 90, so index 90 is 1024.
        GameUtils.sinTable = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384,
            400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784,
            796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
            1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
        // A failed load prints the trace and leaves the icon fields null.
        try {
            GameUtils.menuIcon = Image.createImage("/iconmenu.png");
            GameUtils.camIcon = Image.createImage("/iconcam.png");
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Each cosine mirrors the sine table, cos[i] = sin[90 - i], and each tangent is sin shifted
     * left 10 bits over cos. For example, at 45 both values are 724, so tan is (724 << 10) / 724 =
     * 1024.
     */
    public static void buildTangentTable() {
        GameUtils.cosTable = new short[91];
        GameUtils.tanTable = new int[91];
        for (int i = 0; i <= 90; ++i) {
            GameUtils.cosTable[i] = GameUtils.sinTable[90 - i];
            // Only sinTable[0] is zero, so only index 90 takes this branch, where the largest int
            // stands in for the infinite tangent.
            if (GameUtils.cosTable[i] == 0) {
                GameUtils.tanTable[i] = Integer.MAX_VALUE;
            }
            else {
                GameUtils.tanTable[i] = (GameUtils.sinTable[i] << 10) / GameUtils.cosTable[i];
            }
        }
    }
    
    /**
     * Any exception from createImage is swallowed; the caller gets null and a console line.
     */
    public static final Image loadImage(final String path) {
        Image image = null;
        try {
            image = Image.createImage(path);
        }
        catch (Exception e) {}
        if (image == null) {
            System.out.println("Load image '" + path + "': ERROR!!!");
        }
        return image;
    }
    
    /**
     * Folds the angle into the first quadrant and sets the sign by quadrant, e.g. 210 gives
     * -sinTable[30] = -512. The input must lie in -360..719, since normalizeAngle corrects only
     * one wrap.
     */
    public static final int sin(final int angle) {
        final int normalized;
        if ((normalized = normalizeAngle(angle)) >= 0 && normalized < 90) {
            return GameUtils.sinTable[normalized];
        }
        if (normalized >= 90 && normalized < 180) {
            return GameUtils.sinTable[180 - normalized];
        }
        if (normalized >= 180 && normalized < 270) {
            return -GameUtils.sinTable[normalized - 180];
        }
        return -GameUtils.sinTable[360 - normalized];
    }
    
    /**
     * Same quadrant folding as sin, with the signs of cosine, e.g. 120 gives -cosTable[60] =
     * -sinTable[30] = -512.
     */
    public static final int cos(final int angle) {
        final int normalized;
        if ((normalized = normalizeAngle(angle)) >= 0 && normalized < 90) {
            return GameUtils.cosTable[normalized];
        }
        if (normalized >= 90 && normalized < 180) {
            return -GameUtils.cosTable[180 - normalized];
        }
        if (normalized >= 180 && normalized < 270) {
            return -GameUtils.cosTable[normalized - 180];
        }
        return GameUtils.cosTable[360 - normalized];
    }
    
    /**
     * Takes the first degree whose tangent reaches |dy/dx| scaled by 1024, so the ratio rounds up
     * to a whole degree, then moves it into the quadrant of the signs. For example, dx = -10 and
     * dy = 10 give 1024, which is 45, and then 135. With dx zero, dy zero also gives 270.
     */
    public static final int angleOf(final int dx, final int dy) {
        int angle = 0;
        if (dx != 0) {
            final int tan = Math.abs((dy << 10) / dx);
            for (int i = 0; i <= 90; ++i) {
                // tanTable[90] is the largest int, so the loop always finds a match.
                if (GameUtils.tanTable[i] >= tan) {
                    angle = i;
                    break;
                }
            }
            if (dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }
            if (dy < 0 && dx < 0) {
                angle += 180;
            }
            if (dy < 0 && dx >= 0) {
                angle = 360 - angle;
            }
        }
        else {
            angle = dy > 0 ? 90 : 270;
        }
        return angle;
    }

    /**
     * Adds or subtracts 360 at most once, so 725 comes back as 365.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
    
    /**
     * Result lies in [low, high); high must exceed low, or nextInt throws.
     */
    public static int randomBetween(final int low, final int high) {
        return low + GameUtils.random.nextInt(high - low);
    }
    
    /**
     * The remainder keeps the sign of nextInt, so the result runs from -(max - 1) to max - 1. A
     * max of zero throws ArithmeticException.
     */
    public static int randomInt(final int max) {
        return GameUtils.random.nextInt() % max;
    }
    
    /**
     * Tests the top alpha byte of an ARGB colour.
     */
    public static boolean isOpaque(final int color) {
        return (color >> 24 & 0xFF) != 0;
    }
    
    /**
     * Half-open: the right and bottom edges lie outside.
     */
    public static boolean pointInRect(final int px, final int py, final int rx, final int ry, final int rw, final int rh) {
        return px >= rx && px < rx + rw && py >= ry && py < ry + rh;
    }
    
    public static boolean rectsOverlap(final int x1, final int y1, final int w1, final int h1, final int x2, final int y2, final int w2, final int h2) {
        // Edges are inclusive, so rectangles that only touch count as overlapping, e.g. x1 = 0, w1
        // = 10 and x2 = 10.
        return x1 + w1 >= x2 && x1 <= x2 + w2 && y1 + h1 >= y2 && y1 <= y2 + h2;
    }
    
    /**
     * Reads only record 1. A missing store, since create is false, or any other failure returns
     * null after closing the store if it opened.
     */
    public static final byte[] readRecord(final String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            final byte[] data = store.getRecord(1);
            store.closeRecordStore();
            return data;
        }
        catch (Exception e) {
            System.out.println("rms '" + name + "' not found!");
            try {
                if (store != null) {
                    store.closeRecordStore();
                }
            }
            catch (Exception ignored) {
            }
            return null;
        }
    }
    
    /**
     * The cast keeps only the low 8 bits of value, and save failures are swallowed.
     */
    public static void saveByteRecord(final String name, final int value) {
        try {
            saveRecord(new byte[] { (byte)value }, name);
        }
        catch (Exception e) {}
    }
    
    /**
     * Returns -1 when the store is missing. The stored byte is sign-extended, so values above 127
     * read back negative.
     */
    public static int readFirstByte(final String name) {
        final byte[] data;
        if ((data = readRecord(name)) == null) {
            return -1;
        }
        return data[0];
    }
    
    public static final void saveRecord(final byte[] data, final String name) {
        try {
            final RecordStore store;
            // A new store gets its first record, and an existing one has record 1 overwritten,
            // which keeps one record per name.
            if ((store = RecordStore.openRecordStore(name, true)).getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            }
            else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception e) {
            System.out.println("save rms '" + name + "' error!");
        }
    }
    
    /**
     * Big-endian unsigned 16-bit value, e.g. bytes 0x01, 0x2C give 300; index + 1 must be within
     * the array.
     */
    public static final int readShort(final int index, final byte[] data) {
        return (data[index] & 0xFF) << 8 | (data[index + 1] & 0xFF);
    }
    
    public static final void log(final String text) {
        System.out.println(text);
    }
}
