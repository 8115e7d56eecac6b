/*
 * Shows the localized notice that the SMS was sent.
 */
package unnamed;

import selnoVo.Game;

final class SmsSentNoticeAction implements Action
{
	public final void run()
	{
		Game.showNotice(LocaleText.smsSentText());
	}
}
