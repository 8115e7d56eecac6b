/*
 * Buys the selected gunner when the local player's money covers its listed price, sending the slot
 * index less slotStep and showing a notice; otherwise it shows a not-enough message.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

final class BuyGunnerAction implements Action {

    public final void run() {
        if (TerrainMidlet.localPlayer.money >= SlotSelectScreen.prices[SlotSelectScreen.selected]) {
            NetworkSession.getInstance().buyGunner((byte) (SlotSelectScreen.selected - SlotSelectScreen.slotStep));
            Game.showNotice(LocaleText.boughtText());
            return;
        } else {
            Game.showMessage(LocaleText.notEnoughText());
            return;
        }
    }
}
