/*
 * Opens the map choice screen. run goes straight to a static RoomScreen call and needs no stored
 * state.
 */
package selnoVo;

import unnamed.Action;

/**
 * Opens the map choice.
 */
final class ShowMapSelectAction implements Action {
    ShowMapSelectAction(RoomMenuAction menu) {
    }

    public final void run() {
        RoomScreen.showMapScreen();
    }
}
