package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class AddFriendPromptAction implements Action {
    
    private PlayerListScreen screen;
    
    AddFriendPromptAction(final PlayerListScreen screen) {
        this.screen = screen;
    }
    
    /**
     * Opens the prompt for the name of a player to add to the friends, AddFriendAction sending it.
     */
    public final void run() {
        Game.inputDialog.show(LocaleText.addFriendPrompt(), new AddFriendAction(), new CancelAction(), 3);
        // show only fills the dialog; this line makes it the one that takes the keys and is
        // painted.
        Game.activeDialog = Game.inputDialog;
    }
}
