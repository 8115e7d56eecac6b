/*
 * When run, opens the room menu for the RoomScreen it was built with.
 */
package selnoVo;

import unnamed.Action;

final class ShowRoomMenuAction implements Action
{
    private RoomScreen board;

    ShowRoomMenuAction(RoomScreen board)
    {
        this.board = board;
    }

    public final void run()
    {
        RoomScreen.showRoomMenu(board);
    }
}
