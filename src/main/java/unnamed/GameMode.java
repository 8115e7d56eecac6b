package unnamed;

/**
 * The mode of the map being played, from the tile pack.
 */
public final class GameMode {
	/**
	 * A single shared static, so the whole client sees one mode at a time.
	 */
	public static int type;
}
