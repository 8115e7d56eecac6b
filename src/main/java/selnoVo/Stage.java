package selnoVo;

import java.util.Vector;

/**
 * The strips laid over the battle view.
 */
public final class Stage {
    public static Vector layers = new Vector();
}
