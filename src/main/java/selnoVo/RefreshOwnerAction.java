package selnoVo;

import unnamed.Action;

final class RefreshOwnerAction implements Action {

    private SlotSelectScreen screen;

    RefreshOwnerAction(SlotSelectScreen screen1) {
        screen = screen1;
    }

    /**
     * Confirms the current choice on the slot screen.
     */
    public final void run() {
        screen.confirm();
    }
}
