package selnoVo;

/**
 * The item picker of the waiting room: the arrows move the chosen index over the item grid.
 */
public final class SelectionPopup {
    static final int COLUMNS = 6;
    /**
     * Each cell is 18 pixels wide, so six columns give 108.
     */
    static final int WIDTH = COLUMNS * 18;
    public int index;
    public int width = WIDTH;

    public final void processInput() {
        // 22 items in rows of 6; up from index 2 wraps to 18, since (2 + 22 - 6) % 22 is 18.
        int count = 22;
        if (Game.keyStates[4]) {
            index = (index + count - 1) % count;
        } else if (Game.keyStates[6]) {
            index = (index + 1) % count;
        } else if (Game.keyStates[2]) {
            index = (index + count - COLUMNS) % count;
        } else if (Game.keyStates[8]) {
            index = (index + COLUMNS) % count;
        }
    }

    public final void update() {
    }
}
