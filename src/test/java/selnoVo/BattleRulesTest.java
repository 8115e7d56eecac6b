/*
 * Checks the angle tables and the map's ground by running the game's own code on a hand-built tile
 * pack. The pack's second record becomes the map, and pixel solidity is probed inside and outside
 * its bounds. A round hole is then dug and checked cell by cell, and a unit left over a dug column
 * falls out past the bottom.
 */
package selnoVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

import unnamed.GameMode;

/**
 * The rules the battle rests on: the angles a shot leaves at, the ground of the map the room
 * chose, and the hole a shot digs.
 */
public class BattleRulesTest {

    @Test
    public void anglesMirrorAboutTheUpright() throws Exception {
        Phone.start();
        for (int a = 0; a <= 180; a++) {
            // Over 0 to 180 inclusive, sine is symmetric about 90 and cosine changes sign, so a
            // shot at 180 - a is the mirror image of a shot at a.
            assertEquals(GameUtils.sin(a), GameUtils.sin(180 - a));
            assertEquals(-GameUtils.cos(a), GameUtils.cos(180 - a));
        }
        // Values are scaled so that 1 is 1024: 1024 × cos 45° ≈ 724.
        assertEquals(724, GameUtils.cos(45));
        assertEquals(GameUtils.sin(45), GameUtils.cos(45));
        assertEquals(1024, GameUtils.sin(90));
        assertEquals(0, GameUtils.cos(90));
    }

    @Test
    public void theChosenMapsGroundAndTheHoleAShotDigs() throws Exception {
        Phone.start();
        // There are two records, each a byte, a width and height in cells, and one byte per cell.
        // The second is 10 × 8 cells: its first 40 (rows 0 to 3) are 0 and its last 40 (rows 4 to
        // 7) are 1. The asserts below imply 8-pixel cells, so ground spans y 32 to 63 over x 0 to
        // 79.
        ByteArrayOutputStream pack = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(pack);
        out.writeByte(0);
        out.writeShort(2);
        out.writeShort(2);
        out.write(new byte[] { 1, 1, 1, 1 });
        out.writeByte(2);
        out.writeShort(10);
        out.writeShort(8);
        for (int i = 0; i < 80; i++) {
            out.writeByte(i < 40 ? 0 : 1);
        }
        TileData.tileData = pack.toByteArray();
        // Map index 1 picks ids[1], hence mapId 7.
        MapData.ids = new byte[] { 5, 7 };
        GameMap map = new GameMap();
        map.loadMap((byte) 1);
        assertEquals(7, map.mapId);
        assertEquals(2, GameMode.type);
        assertEquals(64, GameMap.bottomY);
        assertTrue(GameMap.solid(0, 32) && GameMap.solid(79, 63));
        assertFalse(GameMap.solid(0, 31) || GameMap.solid(-1, 40) || GameMap.solid(80, 40) || GameMap.solid(5, 64));
        assertTrue(map.touchesGround(20, 31));
        assertFalse(map.touchesGround(20, 30));
        GameMap.dig(40, 40, 16);
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 10; col++) {
                int dx = col * 8 + 4 - 40;
                int dy = row * 8 + 4 - 40;
                // A cell stays solid only if it was ground and its centre lies farther than 16
                // from (40, 40). Centre (36, 36) is 32 ≤ 256 away squared and is cleared; centre
                // (4, 36) is 1312 away and stays.
                assertEquals(row >= 4 && dx * dx + dy * dy > 256, GameMap.solid(col * 8 + 4, row * 8 + 4));
            }
        }
        Unit unit = new Unit((byte) 0, (short) 4, (short) 31, false, 2, (byte) 0);
        // The column under x = 4 has centres at y 36, 44, 52 and 60, each within 12 of 48 by the
        // rule above. The unit at y 31 is left with no ground and falls.
        GameMap.dig(4, 48, 12);
        for (int i = 0; i < 20 && !unit.dead; i++) {
            unit.update();
        }
        assertTrue(unit.dead && unit.hidden);
        assertTrue(unit.y > GameMap.bottomY);
    }
}
