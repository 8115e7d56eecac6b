package selnoVo;

/**
 * A unit the server plays: it has an id of its own and takes its turns through the server.
 */
public final class Boss extends Unit {
    /**
     * Kept apart from the index that the Unit constructor takes.
     */
    public final int id;

    public Boss(int id, byte index, short x, short y, boolean remote, int facing, byte kind) {
        super(index, x, y, remote, facing, kind);
        this.id = id;
    }
}
