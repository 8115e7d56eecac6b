package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;
import unnamed.PlayerInfo;
import unnamed.LocaleText;

final class InviteSendAction implements Action
{
    private PlayerListScreen screen;

     InviteSendAction(PlayerListScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Invites the player at the list's current selection. The index must be within the list's
     * items.
     */
    @Override
    public final void run()
    {
        PlayerInfo player = (PlayerInfo)screen.items.elementAt(screen.selectedIndex);
        GameUtils.log("ID invite = " + player.playerId);
        NetworkSession.getInstance().sendInvite(false, player.playerId);
        Game.showMessage(LocaleText.inviteSentText());
    }


}
