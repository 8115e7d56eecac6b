/*
 * Runs the room list's onSelect; RoomListScreen puts this on its centre key.
 */
package selnoVo;

import unnamed.Action;

final class SelectRoomAction implements Action {

    private RoomListScreen screen;

    SelectRoomAction(RoomListScreen scr) {
        screen = scr;
    }

    public final void run() {
        screen.onSelect();
    }
}
