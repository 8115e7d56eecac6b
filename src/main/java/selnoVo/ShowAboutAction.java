package selnoVo;

import unnamed.Action;

final class ShowAboutAction implements Action {
    
    private LoginScreen screen;
    
    ShowAboutAction(final LoginScreen _s) {
        this.screen = _s;
    }
    
    /**
     * Calls onRegister on the screen given at construction.
     */
    public final void run() {
        this.screen.onRegister();
    }
}
