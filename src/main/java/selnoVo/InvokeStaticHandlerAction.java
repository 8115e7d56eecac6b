package selnoVo;

import unnamed.Action;

final class InvokeStaticHandlerAction implements Action {

    private SelectionListScreen screen;

    InvokeStaticHandlerAction(SelectionListScreen selectionListScreen) {
        screen = selectionListScreen;
    }

    /**
     * The stored screen is unused; this only calls the static returnToMenu.
     */
    public final void run() {
        SelectionListScreen.returnToMenu();
    }
}
