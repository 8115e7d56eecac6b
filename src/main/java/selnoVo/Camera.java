package selnoVo;

import javax.microedition.lcdui.Graphics;

/**
 * The battle camera. It follows a unit or a shot in the air, or is moved by the keys in camera mode
 * (mode 0); in mode 1 the keys steer the unit whose turn it is. originX and originY are the map
 * point at the top left of the screen.
 */
public final class Camera {
    public static int mode = 1;
    public static int originX;
    public static int originY;
    public static int scrollX;
    public static int scrollY;
    // 2 while the red border warns that the local unit was hit.
    public static int hitWarning;
    /**
     * Counts down once per update. warnHit sets it to 12, so the border shows for 11 frames.
     */
    private static int hitWarningFrames;
    private int targetUnit;
    private Shot targetShot;
    private boolean following = true;

    /** Looks at the unit; in camera mode the keys go back to the unit. */
    public final void setTarget(byte unit) {
        mode = 1;
        targetUnit = unit;
        targetShot = null;
        following = true;
    }

    public final void setTargetShot(Shot item) {
        targetShot = item;
        following = true;
    }

    /** Hands the keys back to the unit and looks at it. */
    public static void start() {
        mode = 1;
        Resources.cameraView.setTarget(PlayerManager.currentPlayer);
    }

    static void warnHit() {
        hitWarningFrames = 12;
    }

    public final void update() {
        // Any key scroll stops following until setTarget or setTargetShot is called again.
        if (scrollX != 0 || scrollY != 0) {
            originX += scrollX;
            originY += scrollY;
            scrollX = scrollY = 0;
            following = false;
        }
        if (following) {
            // The default is the current centre, so with no valid target the camera stays where it
            // is.
            int x = originX + Game.centerX;
            int y = originY + Game.centerY;
            // A shot still in the air takes priority over the unit.
            if (targetShot != null && !targetShot.finished()) {
                x = targetShot.x;
                y = targetShot.y;
            } else if (targetUnit >= 0 && targetUnit < PlayerManager.players.length && PlayerManager.players[targetUnit] != null) {
                x = PlayerManager.players[targetUnit].x;
                y = PlayerManager.players[targetUnit].y;
            }
            // Moves a third of the gap each frame, e.g. a gap of 30 moves 10. Division truncates,
            // so a gap under 3 pixels is left.
            originX += (x - Game.centerX - originX) / 3;
            originY += (y - Game.centerY - originY) / 3;
        }
        // On a map narrower than the screen, min gives a negative value and max makes it 0.
        originX = Math.max(0, Math.min(originX, GameMap.width - BaseScreen.screenWidth));
        originY = Math.max(0, Math.min(originY, GameMap.height - BaseScreen.screenHeight));
        if (hitWarningFrames > 0) {
            hitWarningFrames--;
        }
        hitWarning = hitWarningFrames > 0 ? 2 : 0;
    }

    /** Everything drawn after this is placed in map coordinates. */
    public static void paint(Graphics g) {
        // Removes any earlier translation first, so the result does not depend on the caller's.
        g.translate(-g.getTranslateX() - originX, -g.getTranslateY() - originY);
        // The clip is given in map coordinates because the translate has already been applied.
        g.setClip(originX, originY, BaseScreen.screenWidth, BaseScreen.screenHeight);
    }
}
