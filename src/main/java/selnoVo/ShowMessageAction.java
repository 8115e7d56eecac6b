/*
 * When run, shows the localized error text as a message.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ShowMessageAction implements Action {

    public final void run() {
        Game.showMessage(LocaleText.errorText());
    }
}
