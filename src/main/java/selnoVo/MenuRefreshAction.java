package selnoVo;

import unnamed.Action;

final class MenuRefreshAction implements Action {

    private SlotSelectScreen screen;

    MenuRefreshAction(SlotSelectScreen slotScreen) {
        screen = slotScreen;
    }

    /**
     * Confirms the current choice on the slot screen.
     */
    public final void run() {
        screen.confirm();
    }
}
