package selnoVo;

import unnamed.Action;

final class ShowAboutAction implements Action {
    
    private LoginScreen screen;
    
    ShowAboutAction(final LoginScreen screen) {
        this.screen = screen;
    }
    
    /**
     * Calls onRegister on the screen given at construction.
     */
    public final void run() {
        this.screen.onRegister();
    }
}
