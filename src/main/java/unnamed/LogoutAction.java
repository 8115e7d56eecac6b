package unnamed;

import selnoVo.Game;

/**
 * Closes the dialog, shows the logout message, then sends the logout request.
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
