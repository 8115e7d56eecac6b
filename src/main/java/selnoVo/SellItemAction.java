package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;
import unnamed.ScoreData;

/**
 * Sends the typed amount for the chosen player, and keeps the list busy for a while.
 */
final class SellItemAction implements Action {
    private final PlayerListScreen list;

    SellItemAction(PlayerListScreen list) {
        this.list = list;
    }

    public final void run() {
        try {
            int amount = Integer.parseInt(Game.inputDialog.textField.getText().trim());
            ScoreData target = (ScoreData) list.items.elementAt(list.selectedIndex);
            NetworkSession.getInstance().sendFinish(false, amount);
            NetworkSession.getInstance().sendRemove(target.slot);
            Game.waitTicks = 100;
            Game.closeDialog();
        } catch (NumberFormatException e) {
        }
    }
}
