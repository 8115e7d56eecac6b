/*
 * Action that confirms the current choice on the slot selection screen it was built for.
 */
package selnoVo;

import unnamed.Action;

final class ChooseSlotAction implements Action {

    private SlotSelectScreen screen;

    ChooseSlotAction(SlotSelectScreen slotScreen) {
        screen = slotScreen;
    }

    public final void run() {
        screen.confirm();
    }
}
