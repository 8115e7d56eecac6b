package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.ScoreData;

final class ShowItemDetailAction implements Action {
    
    private ItemState state;
    
    ShowItemDetailAction(final ItemState _state) {
        this.state = _state;
    }
    
    public final void perform() {
        final ItemState _o = this.state;
        // An out-of-range selection, including any index into an empty list, does nothing.
        if (_o.selectedIndex < 0 || _o.selectedIndex >= _o.items.size()) {
            return;
        }
        // While Game.pending is positive, only the busy message appears and no sell prompt opens.
        if (Game.pending > 0) {
            Game.showMessage(LocaleText.busyMessage());
            return;
        }
        final ScoreData _o2 = (ScoreData) _o.items.elementAt(_o.selectedIndex);
        Game.inputDialog.show(LocaleText.sellPrompt() + _o2.title + ":", new SellItemAction(_o), new CancelSellAction(), 0);
        Game.activeScreen = Game.inputDialog;
    }
}
