/*
 * Stores a fixed index as the selected level on its owner LevelMenuAction's screen.
 */
package selnoVo;

import unnamed.Action;

final class SetChoiceAction implements Action {

    private LevelMenuAction owner;
    private final int choice;

    SetChoiceAction(LevelMenuAction menuAction, int index) {
        owner = menuAction;
        choice = index;
    }

    public final void run() {
        owner.screen.selectedLevel = choice;
    }
}
