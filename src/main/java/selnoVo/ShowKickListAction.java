/*
 * Runs as a menu action and opens the kick list on the room screen it was built with.
 */
package selnoVo;

import unnamed.Action;

final class ShowKickListAction implements Action {
    
    private RoomScreen owner;    
    
    ShowKickListAction(final RoomScreen owner) {
        this.owner = owner;
    }
    
    public final void run() {
        this.owner.showKickList();
    }
}
