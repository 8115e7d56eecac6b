/*
 * When run, rebuilds the shop screen for its currently selected level.
 */
package selnoVo;

import unnamed.Action;

final class RefreshMenuAction implements Action {

    private ShopScreen owner;

    RefreshMenuAction(ShopScreen shopScreen) {
        owner = shopScreen;
    }

    public final void run() {
        owner.refresh(owner.selectedLevel);
    }
}
