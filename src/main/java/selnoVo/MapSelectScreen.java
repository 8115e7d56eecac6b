/*
 * Host map picker: it works on the room screen's map index, images and frame, steps the index with
 * the room's previous and cycle actions, and on the centre key sends that index to the server and
 * shows a waiting message.
 */
package selnoVo;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.NetworkSession;

/**
 * The host's choice of map: left and right step through the maps, the centre key sends the one
 * shown, the right key goes back to the room.
 */
public final class MapSelectScreen extends BaseScreen implements Action {
    public boolean specialMode;

    public MapSelectScreen() {
        centerSoftKey = new MenuItem(LocaleText.selectionCenterLabel(), this);
        // The right soft key carries no action; going back to the room is done in processSoftKeys
        // through key state 13.
        rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), null);
    }

    public final void processSoftKeys() {
        if (Game.keyStates[4]) {
            new PrevSelectAction(Game.roomScreen).run();
        } else if (Game.keyStates[6]) {
            new CycleSelectAction(Game.roomScreen).run();
        } else if (Game.keyStates[13]) {
            Game.roomScreen.activate();
        }
        // All three flags are cleared once one is handled, so each press acts once.
        Game.keyStates[4] = Game.keyStates[6] = Game.keyStates[13] = false;
        super.processSoftKeys();
    }

    public final void run() {
        NetworkSession.getInstance().selectMap(RoomScreen.mapIndex);
        Game.showWaiting(LocaleText.waitMessage());
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        // While the index is not below MapData.count, only the soft keys are drawn.
        if (RoomScreen.mapIndex < MapData.count) {
            g.drawImage(RoomScreen.mapImages[RoomScreen.mapIndex], Game.centerX, Game.centerY, 3);
            g.drawImage(RoomScreen.frameImage, Game.centerX, Game.centerY, 3);
            Fonts.font.drawString(g, (RoomScreen.mapIndex + 1) + ". " + MapData.names[RoomScreen.mapIndex], Game.centerX, Game.centerY + 40, 2);
        }
        super.paint(g);
    }
}
