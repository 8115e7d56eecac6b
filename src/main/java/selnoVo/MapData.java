package selnoVo;

/**
 * The maps the values pack lists: their ids (which name their images) and names.
 */
public final class MapData {
    /**
     * count is the bound MapSelectScreen checks mapIndex against, so it must not exceed the length
     * of ids or names.
     */
    public static int count;
    public static byte[] ids;
    public static String[] names;
}
