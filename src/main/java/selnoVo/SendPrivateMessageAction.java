package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;

/**
 * Sends the typed private message to the chosen player and starts the wait counter; an empty one
 * sends nothing.
 */
final class SendPrivateMessageAction implements Action {
    private final PlayerListScreen list;

    SendPrivateMessageAction(PlayerListScreen list) {
        this.list = list;
    }

    public final void run() {
        String text = Game.inputDialog.textField.getText();
        // Only zero length counts as empty; text of only spaces is sent.
        if (text.length() == 0) {
            return;
        }
        // The list is read when sending, so selectedIndex must still point at the chosen player.
        PlayerInfo target = (PlayerInfo) list.items.elementAt(list.selectedIndex);
        NetworkSession.getInstance().sendMessage(target.playerId, text);
        Game.showMessage(LocaleText.messageSent());
        // For 100 ticks ReplyPromptAction shows the wait message instead of a reply dialog.
        Game.waitTicks = 100;
    }
}
