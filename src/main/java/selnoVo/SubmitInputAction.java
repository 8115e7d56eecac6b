package selnoVo;

import unnamed.Action;

final class SubmitInputAction implements Action {
    
    private CallHotlineAction parent;
    
    SubmitInputAction(final CallHotlineAction _menu) {
        this.parent = _menu;
    }
    
    public final void run() {
        final String _text = Game.inputDialog.textField.getText();
        // Empty input is ignored; otherwise the text reaches the LoginScreen through both parents.
        if (_text.equals("")) {
            return;
        }
        this.parent.parent.menu.showPrompt(_text);
    }
}
