package selnoVo;

import unnamed.Action;

/**
 * An Action that hands the shared PendingQueue.instance to PendingQueue.execute when run.
 */
final class RunPendingAction implements Action {
    
    private PendingQueue owner;
    
    RunPendingAction(final PendingQueue owner) {
        this.owner = owner;
    }
    
    public final void run() {
        PendingQueue.execute(PendingQueue.instance);
    }
}
