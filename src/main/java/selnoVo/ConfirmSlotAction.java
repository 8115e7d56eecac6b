/*
 * Also confirms on its slot screen, the same call ChooseSlotAction makes.
 */
package selnoVo;

import unnamed.Action;

final class ConfirmSlotAction implements Action {

    private SlotSelectScreen screen;

    ConfirmSlotAction(SlotSelectScreen slotScreen) {
        screen = slotScreen;
    }

    public final void run() {
        screen.confirm();
    }
}
