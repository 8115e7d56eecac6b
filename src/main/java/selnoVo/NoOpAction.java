package selnoVo;

import unnamed.Action;

/**
 * An Action whose run does nothing, for use wherever an Action is required but no response is
 * wanted.
 */
final class NoOpAction implements Action {
    
    NoOpAction() {
    }
    
    public final void run() {
    }
}
