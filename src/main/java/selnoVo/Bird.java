package selnoVo;

final class Bird {
    int x;
    int y;
    int frame;
    int index;
    int speed;    
    
    final LoginScreen owner;    
    
    /**
     * With index 0 the clock is taken modulo 1, so speed is always 1; other indexes give 1 or 2.
     */
    public Bird(final LoginScreen owner, final int x, final int y, final int index) {
        this.owner = owner;
        this.index = index;
        this.x = x;
        this.y = y;
        // speed is 1 or 2 from the clock; frame starts as index's parity.
        this.speed = (int)(System.currentTimeMillis() % (index + 1) % 2L) + 1;
        this.frame = index % 2;
    }
}
