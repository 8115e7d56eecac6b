/*
 * Shows LocaleText.helpText through Game.showMessage when run; holds no state.
 */
package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;

final class ShowHelpAction implements Action {
	public final void run() {
		Game.showMessage(LocaleText.helpText());
	}
}
