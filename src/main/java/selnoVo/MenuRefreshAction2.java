package selnoVo;

import unnamed.Action;

final class MenuRefreshAction2 implements Action {
    
    private MainMenuAction parent;
    
    MenuRefreshAction2(final MainMenuAction _menu) {
        this.parent = _menu;
    }
    
    /**
     * Reaches the LoginScreen through the MainMenuAction that created this item.
     */
    public final void run() {
        this.parent.menu.onLogin();
    }
}
