package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Effect;
import unnamed.PacketDispatcher;

/**
 * The shots in the air. When one lands it digs its hole and explodes; when the last has landed the
 * receive thread, which waits for the animation, goes on.
 */
public final class ShotList {
    // Shots are in the air.
    public static boolean shotsInAir;
    // The local unit's shot has landed: the turn end goes out once no unit moves.
    public static boolean pendingEnd;
    static final int HOLE = 16;
    public Vector items = new Vector();

    public final void update() {
        for (int i = items.size() - 1; i >= 0; i--) {
            Shot item = (Shot) items.elementAt(i);
            item.update();
            if (item.finished()) {
                items.removeElementAt(i);
                GameMap.dig(item.x, item.y, HOLE);
                new Effect(item.x, item.y, (byte) 1);
                for (int k = 0; k < 6; k++) {
                    Resources.particles.addBurst(item.x, item.y, GameUtils.randomBetween(2, 6), GameUtils.randomBetween(30, 150), (byte) 6);
                }
                if (items.size() == 0) {
                    shotsInAir = false;
                    pendingEnd = pendingEnd || item.local;
                    release();
                }
            }
        }
    }

    /** Lets the receive thread go on after an animation it waits for. */
    static void release() {
        synchronized (PacketDispatcher.waitLock) {
            PacketDispatcher.waitLock.notifyAll();
        }
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < items.size(); i++) {
            ((Shot) items.elementAt(i)).paint(g);
        }
    }
}
