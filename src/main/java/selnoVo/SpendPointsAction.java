/*
 * Asks the server to spend a fixed amount and shows the connecting prompt. It then deducts that
 * amount from the shop's gold at once, without waiting for a reply.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class SpendPointsAction implements Action {

    private ShopScreen screen;
    private final int points;

    SpendPointsAction(ShopScreen shopScreen, int amount) {
        screen = shopScreen;
        points = amount;
    }

    public final void run() {
        NetworkSession.getInstance().spend(points);
        Game.showMessage(LocaleText.connectText());
        screen.gold -= points;
    }
}
