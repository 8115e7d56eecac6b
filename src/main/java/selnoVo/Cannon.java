package selnoVo;

/**
 * The last shot's direction and number of bullets, as the server sent them.
 */
public final class Cannon {
    public static byte angle;
    public static int shotCount;

    /** A new battle starts with no shot, the keys held until the first turn. */
    public static void activate() {
        angle = 0;
        shotCount = 0;
        // Both shot flags are cleared, so a pending end from the last battle does not carry over.
        ShotList.shotsInAir = false;
        ShotList.pendingEnd = false;
        Unit.locked = true;
    }
}
