package unnamed;

import selnoVo.Game;

/**
 * Pops the screen and shows the message before starting logout.
 */
public final class LogoutAction implements Action
{
	public final void run()
	{
		Game.closeDialog();
		Game.showMessage(LocaleText.logoutMessage());
		NetworkSession.getInstance().logout();
	}
}
