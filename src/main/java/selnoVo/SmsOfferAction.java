package selnoVo;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.NetworkSession;

/**
 * Asks the server for its offer to top up by SMS; its answer (63) shows the offer.
 */
final class SmsOfferAction implements Action {
    public final void run() {
        NetworkSession.getInstance().requestSmsOffer();
        Game.showWaiting(LocaleText.waitMessage());
    }
}
