package selnoVo;

import unnamed.Action;

/**
 * Goes back to the screen a list was opened over.
 */
final class ReturnListAction implements Action {
    public final void run() {
        // nextScreen is static, so this goes back to the screen last set for any list.
        BaseScreen.nextScreen.activate();
    }
}
