package selnoVo;

/**
 * Steps made by the walking units since the turn began.
 */
public final class Motion {
    /**
     * Static, so one count is shared by every unit.
     */
    public static int moveStep;
}
