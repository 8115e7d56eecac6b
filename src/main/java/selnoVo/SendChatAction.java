/*
 * When run, sends the chat of the RoomScreen given at construction.
 */
package selnoVo;

import unnamed.Action;

final class SendChatAction implements Action
{
    private RoomScreen board;

    SendChatAction(RoomScreen board)
    {
        this.board = board;
    }

    public final void run()
    {
        board.sendChat();
    }
}
