package selnoVo;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import unnamed.ImageArchive;

/**
 * Fixed-point trigonometry in whole degrees scaled by 1024, single-record RMS helpers, and small
 * geometry and random helpers.
 */
public final class GameUtils {

    public static Random random;
    // sine of 0..90 degrees, fixed point scaled by 1024
    private static short[] sinTable;
    /**
     * Filled only by buildTangentTable; cos and angleOf read these tables, so it must run first.
     */
    private static short[] cosTable;
    // tangent of 0..90 degrees, fixed point scaled by 1024
    private static int[] tanTable;
    public static Image menuIcon;
    public static Image camIcon;
    public static ImageArchive currentScreen;
    
    static {
        GameUtils.random = new Random();
        GameUtils.sinTable = new short[] { 0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384,
            400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784,
            796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
            1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024 };
        // A failed icon load is only printed; the icon fields then stay null.
        try {
            GameUtils.menuIcon = Image.createImage("/iconmenu.png");
            GameUtils.camIcon = Image.createImage("/iconcam.png");
        }
        catch (IOException _e) {
            _e.printStackTrace();
        }
    }
    
    /**
     * cos(i) is sin(90 - i); tan(i) = sin * 1024 / cos, e.g. tan 45 = 724 * 1024 / 724 = 1024.
     */
    public static void buildTangentTable() {
        GameUtils.cosTable = new short[91];
        GameUtils.tanTable = new int[91];
        for (int _i = 0; _i <= 90; ++_i) {
            GameUtils.cosTable[_i] = GameUtils.sinTable[90 - _i];
            // cos 90 is 0, so tan 90 is pinned to Integer.MAX_VALUE instead of dividing by zero.
            if (GameUtils.cosTable[_i] == 0) {
                GameUtils.tanTable[_i] = Integer.MAX_VALUE;
            }
            else {
                GameUtils.tanTable[_i] = (GameUtils.sinTable[_i] << 10) / GameUtils.cosTable[_i];
            }
        }
    }
    
    /**
     * Any failure prints the path and returns null, so callers must check.
     */
    public static final Image loadImage(final String _path) {
        Image _o = null;
        try {
            _o = Image.createImage(_path);
        }
        catch (Exception _e) {}
        if (_o == null) {
            System.out.println("Load image '" + _path + "': ERROR!!!");
        }
        return _o;
    }
    
    /**
     * Input must lie in -360..719 since normalizeAngle wraps once; e.g. sin(210) = -sinTable[30] =
     * -512.
     */
    public static final int sin(final int _angle) {
        final int _o;
        if ((_o = normalizeAngle(_angle)) >= 0 && _o < 90) {
            return GameUtils.sinTable[_o];
        }
        if (_o >= 90 && _o < 180) {
            return GameUtils.sinTable[180 - _o];
        }
        if (_o >= 180 && _o < 270) {
            return -GameUtils.sinTable[_o - 180];
        }
        return -GameUtils.sinTable[360 - _o];
    }
    
    /**
     * Same input range as sin; e.g. cos(120) = -cosTable[60] = -512.
     */
    public static final int cos(final int _angle) {
        final int _o;
        if ((_o = normalizeAngle(_angle)) >= 0 && _o < 90) {
            return GameUtils.cosTable[_o];
        }
        if (_o >= 90 && _o < 180) {
            return -GameUtils.cosTable[180 - _o];
        }
        if (_o >= 180 && _o < 270) {
            return -GameUtils.cosTable[_o - 180];
        }
        return GameUtils.cosTable[360 - _o];
    }
    
    /**
     * Picks the first table angle whose tangent reaches |dy/dx|, e.g. dx = dy = 10 gives 45; |dy|
     * must stay below 2^21 so dy << 10 cannot overflow, and the result can be 360.
     */
    public static final int angleOf(final int _dx, final int _dy) {
        int _angle = 0;
        if (_dx != 0) {
            final int _tan = Math.abs((_dy << 10) / _dx);
            for (int _i = 0; _i <= 90; ++_i) {
                if (GameUtils.tanTable[_i] >= _tan) {
                    _angle = _i;
                    break;
                }
            }
            if (_dy >= 0 && _dx < 0) {
                _angle = 180 - _angle;
            }
            if (_dy < 0 && _dx < 0) {
                _angle += 180;
            }
            if (_dy < 0 && _dx >= 0) {
                _angle = 360 - _angle;
            }
        }
        else {
            // dx of 0 with dy of 0 gives 270.
            _angle = ((_dy > 0) ? 90 : 270);
        }
        return _angle;
    }

    /**
     * Corrects by one turn only: -10 becomes 350, 370 becomes 10, but 800 becomes 440.
     */
    public static final int normalizeAngle(int _a) {
        if (_a >= 360) {
            _a -= 360;
        }
        if (_a < 0) {
            _a += 360;
        }
        return _a;
    }
    
    /**
     * Result lies in [a, b); b must exceed a, or nextInt throws.
     */
    public static int randomBetween(final int _a, final int _b) {
        return _a + GameUtils.random.nextInt(_b - _a);
    }
    
    /**
     * The remainder keeps nextInt's sign, so results span -(max-1)..max-1; a max of 0 throws
     * ArithmeticException.
     */
    public static int randomInt(final int _max) {
        return GameUtils.random.nextInt() % _max;
    }
    
    /**
     * True when the alpha byte of an ARGB value is nonzero, e.g. 0x01000000.
     */
    public static boolean isOpaque(final int _color) {
        if ((_color >> 24 & 0xFF) != 0x0) {
            return true;
        }
        return false;
    }
    
    public static boolean pointInRect(final int _px, final int _py, final int _rx, final int _ry, final int _rw, final int _rh) {
        // Right and bottom edges are excluded: px must be in [rx, rx + rw).
        if (_px >= _rx && _px < _rx + _rw && _py >= _ry && _py < _ry + _rh) {
            return true;
        }
        return false;
    }
    
    public static boolean rectsOverlap(final int _x1, final int _y1, final int _w1, final int _h1, final int _x2, final int _y2, final int _w2, final int _h2) {
        // Edges are inclusive, so rectangles that only touch count as overlapping, e.g. x1 = 0, w1
        // = 10, x2 = 10.
        if (_x1 + _w1 >= _x2 && _x1 <= _x2 + _w2 && _y1 + _h1 >= _y2 && _y1 <= _y2 + _h2) {
            return true;
        }
        return false;
    }
    
    /**
     * Reads record 1 of an existing store; a missing store or any error gives null.
     */
    public static final byte[] readRecord(final String _name) {
        RecordStore _store = null;
        try {
            _store = RecordStore.openRecordStore(_name, false);
            final byte[] _data = _store.getRecord(1);
            _store.closeRecordStore();
            return _data;
        }
        catch (Exception _e) {
            System.out.println("rms '" + _name + "' not found!");
            try {
                if (_store != null) {
                    _store.closeRecordStore();
                }
            }
            catch (Exception _e2) {
            }
            return null;
        }
    }
    
    /**
     * Keeps only the low 8 bits; readFirstByte returns them signed, so 200 reads back as -56.
     */
    public static void saveByteRecord(final String _name, final int _value) {
        try {
            saveRecord(new byte[] { (byte)_value }, _name);
        }
        catch (Exception _e) {}
    }
    
    public static int readFirstByte(final String _name) {
        final byte[] _data;
        // -1 marks a missing store, but a saved 255 also reads as -1.
        if ((_data = readRecord(_name)) == null) {
            return -1;
        }
        return _data[0];
    }
    
    public static final void saveRecord(final byte[] _data, final String _name) {
        try {
            final RecordStore _store;
            // One-record layout: a new store gets record 1 via addRecord, an existing one has
            // record 1 overwritten.
            if ((_store = RecordStore.openRecordStore(_name, true)).getNumRecords() == 0) {
                _store.addRecord(_data, 0, _data.length);
            }
            else {
                _store.setRecord(1, _data, 0, _data.length);
            }
            _store.closeRecordStore();
        }
        catch (Exception _e) {
            System.out.println("save rms '" + _name + "' error!");
        }
    }
    
    /**
     * Big-endian unsigned 16-bit value, e.g. bytes 0x01, 0x2C give 300; idx + 1 must be within the
     * array.
     */
    public static final int readShort(final int _idx, final byte[] _data) {
        return ((_data[_idx] & 0xFF) << 8 | (_data[_idx + 1] & 0xFF));
    }
    
    public static final void log(final String _s) {
        System.out.println(_s);
    }
}
