package selnoVo;

import unnamed.Action;

final class ResumeGameAction implements Action {

    ResumeGameAction(final RoomScreen screen) {
    }
    
    /**
     * Only reapplies the music setting through the static RoomScreen method.
     */
    public final void run() {
        RoomScreen.applyMusicSetting();
    }
}
