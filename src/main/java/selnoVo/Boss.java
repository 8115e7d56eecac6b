package selnoVo;

/**
 * A unit the server plays: it has an id of its own and takes its turns through the server.
 */
public final class Boss extends Unit {
    public final int id;

    public Boss(int id, byte index, short x, short y, boolean owner, int facing, byte kind) {
        super(index, x, y, owner, facing, kind);
        this.id = id;
    }
}
