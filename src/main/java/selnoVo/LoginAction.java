package selnoVo;

import unnamed.Action;

final class LoginAction implements Action {
    
    private LoginScreen screen;
    
    LoginAction(final LoginScreen screen) {
        this.screen = screen;
    }
    
    /**
     * Calls onLogin on the screen given at construction.
     */
    public final void run() {
        // This always targets the screen given at construction.
        this.screen.onLogin();
    }
}
