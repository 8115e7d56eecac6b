package selnoVo;

import unnamed.Action;

/**
 * Opens the map choice.
 */
final class RoomMenuItemAction implements Action {
    RoomMenuItemAction(RoomMenuAction menu) {
    }

    public final void run() {
        RoomScreen.showMapScreen();
    }
}
