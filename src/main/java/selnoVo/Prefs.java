package selnoVo;

/**
 * Whether effects may be drawn with drawRGB; set from the stored "drawRGB" option (0 is on).
 */
public final class Prefs {
    /**
     * Defaults to false, as any static boolean does.
     */
    public static boolean drawRgb;
}
