package selnoVo;

/**
 * Both timestamps start at creation time. Turn code copies turnSeconds into secondsLeft when a turn
 * begins.
 */
public final class TimerState {

    long lastTickTime;
    long updatedTime;
    boolean enabled;
    int secondsLeft;
    int turnSeconds;

    public TimerState() {
        enabled = true;
        reset();
    }

    public final void reset() {
        lastTickTime = updatedTime = System.currentTimeMillis();
    }
}
