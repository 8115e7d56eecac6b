/*
 * Opens the prompt for a private message to the player selected in the player list. Its confirm
 * action gets that same list screen.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.PlayerInfo;

final class WriteMessageAction implements Action {
    
    private PlayerListScreen screen;
    
    WriteMessageAction(final PlayerListScreen screen) {
        this.screen = screen;
    }
    
    public final void run() {
        // A selection of -1 or one past the end of the list does nothing.
        if (screen.selectedIndex < 0 || screen.selectedIndex >= screen.items.size()) {
            return;
        }
        // While Game.waitTicks is positive, only the busy message appears and no message prompt opens.
        if (Game.waitTicks > 0) {
            Game.showMessage(LocaleText.busyMessage());
            return;
        }
        final PlayerInfo target = (PlayerInfo) screen.items.elementAt(screen.selectedIndex);
        Game.inputDialog.show(LocaleText.messageToPrompt() + target.name + ":", new SendPrivateMessageAction(screen), new CancelAction(), 0);
        // The dialog becomes Game's active dialog only after show has set it up, in the same order
        // AskQuantityAction uses.
        Game.activeDialog = Game.inputDialog;
    }
}
