/*
 * Menu entry that applies the room's music setting through RoomScreen.
 */
package selnoVo;

import unnamed.Action;

final class ApplyMusicSettingAction implements Action {

    ApplyMusicSettingAction(final RoomScreen screen) {
    }
    
    public final void run() {
        RoomScreen.applyMusicSetting();
    }
}
