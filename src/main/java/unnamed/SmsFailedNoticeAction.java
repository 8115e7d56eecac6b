/*
 * Shows the localized notice that the SMS could not be sent.
 */
package unnamed;

import selnoVo.Game;

final class SmsFailedNoticeAction implements Action
{
	public final void run()
	{
		Game.showNotice(LocaleText.smsFailedText());
	}
}
