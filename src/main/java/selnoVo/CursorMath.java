package selnoVo;

/**
 * Moves a cursor over a grid of count cells, columns wide: direction 0 up, 1 down, 2 left,
 * 3 right, wrapping round.
 */
public final class CursorMath {
    public static int move(int count, int index, int columns, int rows, byte direction) {
        switch (direction) {
            case 0:
                index -= columns;
                break;
            case 1:
                index += columns;
                break;
            case 2:
                index--;
                break;
            default:
                index++;
                break;
        }
        // The double modulo keeps negative indexes in range: count 6 and index -1 give 5. count
        // must be above zero.
        return (index % count + count) % count;
    }
}
