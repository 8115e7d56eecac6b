package selnoVo;

import unnamed.Action;
import unnamed.NetworkSession;
import unnamed.ScoreData;
import unnamed.LocaleText;

final class InviteSendAction implements Action
{
    private PlayerListScreen store;

     InviteSendAction(PlayerListScreen store)
    {
        this.store = store;
    }

    /**
     * Invites the player at the list's current selection. The index must be within the players
     * vector.
     */
    @Override
    public final void run()
    {
        ScoreData page = (ScoreData)store.items.elementAt(store.selectedIndex);
        GameUtils.log(("ID invite = ")+page.slot);
        NetworkSession.getInstance().sendInvite(false, page.slot);
        Game.showMessage(LocaleText.inviteSentText());
    }


}
