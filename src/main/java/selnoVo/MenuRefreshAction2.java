package selnoVo;

import unnamed.Action;

final class MenuRefreshAction2 implements Action {
    
    private MainMenuAction parent;
    
    MenuRefreshAction2(final MainMenuAction menuAction) {
        this.parent = menuAction;
    }
    
    /**
     * Reaches the LoginScreen through the MainMenuAction that created this item.
     */
    public final void run() {
        this.parent.menu.onLogin();
    }
}
