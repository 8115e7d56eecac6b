package selnoVo;

import javax.microedition.lcdui.Graphics;

/**
 * A shot in the air, moving along the path the server sent, two points a frame; a delayed one
 * lies where it ended for a while before it bursts.
 */
public final class Shot {
    public int x;
    public int y;
    final byte kind;
    final boolean local;
    private final short[] xs;
    private final short[] ys;
    private int step;
    // Frames the shot lies where it ended before it bursts: a few at least, so that the receive
    // thread is surely waiting for the burst when it comes.
    private int wait;

    Shot(short[] xs, short[] ys, byte kind, boolean local, int wait) {
        this.wait = wait;
        this.xs = xs;
        this.ys = ys;
        this.kind = kind;
        this.local = local;
        // An empty path leaves the shot at 0,0; ys must be at least as long as xs.
        if (xs.length > 0) {
            x = xs[0];
            y = ys[0];
        }
    }

    final boolean finished() {
        // An empty path counts as at its end, so only the wait decides.
        return step >= xs.length - 1 && wait <= 0;
    }

    final void update() {
        if (step >= xs.length - 1) {
            // The wait counts down only on frames after the one that reached the last point.
            wait--;
        }
        // Two points a frame, never past the last: a path of 6 goes 0, 2, 4, 5; an empty one stays
        // at 0.
        step = Math.min(step + 2, Math.max(0, xs.length - 1));
        if (xs.length > 0) {
            x = xs[step];
            y = ys[step];
        }
    }

    final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillArc(x - 3, y - 3, 6, 6, 0, 360);
    }
}
