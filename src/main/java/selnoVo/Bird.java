package selnoVo;

final class Bird {
    int x;
    int y;
    int frame;
    int index;
    int speed;    
    
    final LoginScreen owner;    
    
    public Bird(final LoginScreen _owner, final int _x, final int _y, final int _index) {
        this.owner = _owner;
        this.index = _index;
        this.x = _x;
        this.y = _y;
        // speed is 1 or 2 from the clock; frame starts as index's parity.
        this.speed = (int)(System.currentTimeMillis() % (_index + 1) % 2L) + 1;
        this.frame = _index % 2;
    }
}
