package unnamed;

import selnoVo.Game;

/**
 * Pops the screen and shows the message before starting logout.
 */
final class LogoutAction implements Action
{
	public final void execute()
	{
		Game.popScreen();
		Game.showMessage(LocaleText.logoutMessage());
		NetworkSession.getInstance().logout();
	}
}
