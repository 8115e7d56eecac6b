package selnoVo;

import unnamed.Action;

/**
 * Reads the shared input dialog's text and shows it on the login screen, reached through
 * CallHotlineAction and its LoginMenuAction.
 */
final class SubmitInputAction implements Action {
    
    private CallHotlineAction parent;
    
    SubmitInputAction(final CallHotlineAction parent) {
        this.parent = parent;
    }
    
    public final void run() {
        final String text = Game.inputDialog.textField.getText();
        // Empty text returns without showing anything.
        if (text.equals("")) {
            return;
        }
        this.parent.parent.loginScreen.showPrompt(text);
    }
}
