/*
 * Back action of the room list, handing the return to the menu to RoomListScreen.
 */
package selnoVo;

import unnamed.Action;

final class BackToMainMenuAction implements Action {

    private RoomListScreen screen;

    BackToMainMenuAction(RoomListScreen selectionListScreen) {
        screen = selectionListScreen;
    }

    public final void run() {
        RoomListScreen.returnToMenu();
    }
}
