package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.ScoreData;

final class ShowItemDetailAction implements Action {
    
    private PlayerListScreen state;
    
    ShowItemDetailAction(final PlayerListScreen _state) {
        this.state = _state;
    }
    
    public final void run() {
        final PlayerListScreen _o = this.state;
        // An out-of-range selection, including any index into an empty list, does nothing.
        if (_o.selectedIndex < 0 || _o.selectedIndex >= _o.items.size()) {
            return;
        }
        // While Game.waitTicks is positive, only the busy message appears and no message prompt opens.
        if (Game.waitTicks > 0) {
            Game.showMessage(LocaleText.busyMessage());
            return;
        }
        final ScoreData _o2 = (ScoreData) _o.items.elementAt(_o.selectedIndex);
        Game.inputDialog.show(LocaleText.sellPrompt() + _o2.title + ":", new SellItemAction(_o), new CancelAction(), 0);
        Game.activeDialog = Game.inputDialog;
    }
}
