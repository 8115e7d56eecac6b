package selnoVo;

import unnamed.Action;

final class InvokeHandlerAction implements Action {

    private SelectionListScreen screen;

    InvokeHandlerAction(SelectionListScreen scr) {
        screen = scr;
    }

    /**
     * Forwards the soft-key press to the screen's onSelect.
     */
    public final void run() {
        screen.onSelect();
    }
}
