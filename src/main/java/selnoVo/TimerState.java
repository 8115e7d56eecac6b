package selnoVo;

/**
 * Both timestamps start at creation time. Turn code copies firstValue into secondValue when a turn
 * begins.
 */
public final class TimerState {

    long createdTime;
    long updatedTime;
    boolean enabled;
    int secondValue;
    int firstValue;

    public TimerState() {
        enabled = true;
        reset();
    }

    public final void reset() {
        createdTime = updatedTime = System.currentTimeMillis();
    }
}
