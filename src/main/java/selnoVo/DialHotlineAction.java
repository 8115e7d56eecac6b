/*
 * Asks the platform to dial the midlet's hotline number through a tel: URL; if the platform cannot
 * handle it, an error message is shown instead.
 */
package selnoVo;

import javax.microedition.io.ConnectionNotFoundException;

import unnamed.Action;
import unnamed.LocaleText;

/**
 * Calls the hotline.
 */
final class DialHotlineAction implements Action {
    DialHotlineAction(LoginMenuAction menu) {
    }

    public final void run() {
        try {
            TerrainMidlet.instance.platformRequest("tel:" + TerrainMidlet.instance.hotlineNumber);
        } catch (ConnectionNotFoundException e) {
            Game.showMessage(LocaleText.errorText());
        }
    }
}
