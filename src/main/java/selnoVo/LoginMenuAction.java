/*
 * Opens a four-entry menu over the login screen; each entry's action is given this object, through
 * which it can reach the login screen in loginScreen.
 */
package selnoVo;

import java.util.Vector;

import unnamed.Action;
import unnamed.LocaleText;
import unnamed.MenuItem;

final class LoginMenuAction implements Action {
    
    final LoginScreen loginScreen;    
    
    LoginMenuAction(final LoginScreen loginScreen) {
        this.loginScreen = loginScreen;
    }
    
    public final void run() {
        final Vector items = new Vector();
        items.addElement(new MenuItem(LocaleText.registerLabel(), new RegisterAction(this)));
        items.addElement(new MenuItem(LocaleText.inviteLabel(), new CallHotlineAction(this)));
        items.addElement(new MenuItem("G\u1ecdi Hotline", new DialHotlineAction(this)));
        // The last entry's action does nothing of its own.
        items.addElement(new MenuItem(LocaleText.closeLabel(), new NoOpAction()));
        Game.menu.show(items);
    }
}
