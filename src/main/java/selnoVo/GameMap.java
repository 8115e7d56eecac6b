package selnoVo;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import unnamed.GameMode;
import unnamed.Packet;

/**
 * The ground of a battle, in tiles of TILE pixels. The tile pack holds one map for each entry of
 * MapData, in that order: its mode byte, its columns and rows as shorts, then a byte a tile, row
 * by row, 0 being air.
 */
public final class GameMap {
    public static final int TILE = 8;
    public static int cols;
    public static int rows;
    public static int width;
    public static int height;
    // A unit below this line has fallen off the map.
    public static int bottomY;
    public static boolean overlayVisible;
    private static byte[] tiles = new byte[0];
    public byte mapId;

    public final void loadMap(byte mapIndex) {
        // The pack is read from the start on every call, so finding one map means reading through
        // all the maps before it.
        DataInputStream in = new Packet((byte) 0, TileData.tileData).input();
        try {
            // Each pass overwrites the mode, size and tiles, so after the loop they hold the map
            // at mapIndex. Index 2 reads maps 0, 1 and 2.
            for (int i = 0; i <= mapIndex; i++) {
                GameMode.type = in.readByte();
                cols = in.readShort();
                rows = in.readShort();
                // One byte per tile, so 40 columns by 30 rows take 1200 bytes.
                tiles = new byte[cols * rows];
                in.readFully(tiles);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mapId = MapData.ids[mapIndex];
        // The sizes are in pixels: 40 columns give a width of 320.
        width = cols * TILE;
        height = rows * TILE;
        bottomY = height;
        // Each entry is an index into tiles, as row * cols + col. Those tiles are set to air after
        // the map is read.
        for (int i = 0; i < TileData.destroyedTiles.length; i++) {
            tiles[TileData.destroyedTiles[i]] = 0;
        }
    }

    /**
     * Points outside the map are never solid. (13, 20) reads the tile at column 1, row 2.
     */
    public static boolean solid(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return false;
        }
        return tiles[(y / TILE) * cols + x / TILE] != 0;
    }

    /** The collision question: does the unit standing at (x, y) touch the ground? */
    public final boolean touchesGround(int x, int y) {
        // The pixel just below the point counts too, so a unit one pixel above the ground touches
        // it.
        return solid(x, y) || solid(x, y + 1);
    }

    /** Clears every tile whose centre lies within radius of (x, y). */
    public static void dig(int x, int y, int radius) {
        // Only the tiles in the square around the circle are checked, clamped to the map. Integer
        // division truncates, and max(0, ...) keeps the start from going negative.
        for (int row = Math.max(0, (y - radius) / TILE); row <= Math.min(rows - 1, (y + radius) / TILE); row++) {
            for (int col = Math.max(0, (x - radius) / TILE); col <= Math.min(cols - 1, (x + radius) / TILE); col++) {
                // The distance is measured from the tile's centre: column 2 is centred at x 20.
                int dx = col * TILE + TILE / 2 - x;
                int dy = row * TILE + TILE / 2 - y;
                if (dx * dx + dy * dy <= radius * radius) {
                    tiles[row * cols + col] = 0;
                }
            }
        }
    }

    /** The ground does not move by itself. */
    public static void update() {
    }

    public static void paintBackground(Graphics g) {
        g.setColor(0x64CFFD);
        // This is drawn at the camera origin in the same coordinates as the tiles, so it covers
        // the screen wherever the view is.
        g.fillRect(Camera.originX, Camera.originY, BaseScreen.screenWidth, BaseScreen.screenHeight);
    }

    /** The visible tiles, each row drawn as runs of solid tiles. */
    public static void paintTerrain(Graphics g) {
        int firstCol = Math.max(0, Camera.originX / TILE);
        int lastCol = Math.min(cols - 1, (Camera.originX + BaseScreen.screenWidth) / TILE);
        int lastRow = Math.min(rows - 1, (Camera.originY + BaseScreen.screenHeight) / TILE);
        for (int row = Math.max(0, Camera.originY / TILE); row <= lastRow; row++) {
            int col = firstCol;
            while (col <= lastCol) {
                byte kind = tiles[row * cols + col];
                int start = col;
                // Neighbouring tiles of the same byte are drawn with one fillRect. Runs of air are
                // walked over but not drawn.
                while (col <= lastCol && tiles[row * cols + col] == kind) {
                    col++;
                }
                if (kind != 0) {
                    // Byte 1 gets one colour, and every other non-zero byte gets the other.
                    g.setColor(kind == 1 ? 0x8B5A2B : 0x4C8C2B);
                    g.fillRect(start * TILE, row * TILE, (col - start) * TILE, TILE);
                }
            }
        }
    }

    public static void paintOverlay(Graphics g) {
    }
}
