package unnamed;

import javax.microedition.lcdui.Graphics;

import selnoVo.Resources;

/**
 * A short animation on the battle map, a growing ring; it adds itself to Resources.effects and
 * leaves once played.
 */
public final class Effect {
    private final int x;
    private final int y;
    private final byte type;
    private int frame;

    /**
     * Registering here means the caller need not keep a reference; the effect lives until update
     * removes it.
     */
    public Effect(int x, int y, byte type) {
        this.x = x;
        this.y = y;
        this.type = type;
        Resources.effects.addElement(this);
    }

    public final void update() {
        // The frame counts 1 to 9, and the ninth update removes the effect, so it plays for eight
        // visible frames.
        if (++frame > 8) {
            Resources.effects.removeElement(this);
        }
    }

    public final void paint(Graphics g) {
        // Type 1 grows 3 px a frame and ends at a radius of 24. Other types grow 2 px a frame and
        // end at 16.
        int r = frame * (type == 1 ? 3 : 2);
        g.setColor(type == 1 ? 0xFF8000 : 0xFFFFFF);
        // The box is 2r wide and high and is centred on x, y, so the ring stays centred as it
        // grows.
        g.drawArc(x - r, y - r, r * 2, r * 2, 0, 360);
    }
}
