package selnoVo;

import java.util.Vector;

import unnamed.Action;

/**
 * Actions put off until later, run in order by execute.
 */
final class PendingQueue {
    static PendingQueue instance = new PendingQueue();
    final Vector actions = new Vector();

    static void execute(PendingQueue queue) {
        while (queue.actions.size() > 0) {
            Action action = (Action) queue.actions.elementAt(0);
            // Removed before it runs, so an action that queues more is reached by the same loop,
            // and one that throws is not run again.
            queue.actions.removeElementAt(0);
            action.run();
        }
    }
}
