package selnoVo;

import unnamed.Action;

final class RefreshOwnerAction implements Action {

    private SlotSelectScreen screen;

    RefreshOwnerAction(SlotSelectScreen slotScreen) {
        screen = slotScreen;
    }

    /**
     * Confirms the current choice on the slot screen.
     */
    public final void run() {
        screen.confirm();
    }
}
