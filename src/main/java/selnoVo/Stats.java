package selnoVo;

/**
 * The numbers of the values pack, and the map bytes of the tables message.
 */
public final class Stats {
    public static short[] values;
    public static byte[] mapBytes;
}
