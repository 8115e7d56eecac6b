package selnoVo;

/**
 * The tile pack, and the tiles a match starts without.
 */
public final class TileData {
    public static byte[] tileData;
    public static short[] destroyedTiles = new short[0];
}
