package selnoVo;

import unnamed.Action;

final class RestartAction implements Action {
    
    private RoomScreen owner;    
    
    RestartAction(final RoomScreen owner) {
        this.owner = owner;
    }
    
    /**
     * Opens the owner screen's kick menu; nothing else happens here.
     */
    public final void run() {
        this.owner.showKickList();
    }
}
