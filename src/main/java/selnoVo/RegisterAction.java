package selnoVo;

import unnamed.Action;

final class RegisterAction implements Action {
    
    private LoginMenuAction parent;
    
    RegisterAction(final LoginMenuAction menuAction) {
        this.parent = menuAction;
    }
    
    /**
     * Reaches the LoginScreen through the LoginMenuAction that created this item.
     */
    public final void run() {
        // loginScreen is read at press time, not when the item was made.
        this.parent.loginScreen.onRegister();
    }
}
