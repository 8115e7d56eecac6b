package selnoVo;

final class Ripple {
    int x;
    int y;
    int phase;
    int duration;
    int direction;    
    
    final LoginScreen owner;    
    
    public Ripple(final LoginScreen _owner, final int _x, final int _y, final int _duration) {
        this.owner = _owner;
        this.duration = _duration;
        this.x = _x;
        this.y = _y;
        // direction is 1 or 2 from the clock; phase starts as duration's parity.
        this.direction = (int)(System.currentTimeMillis() % (_duration + 1) % 2L) + 1;
        this.phase = _duration % 2;
    }
}
