package selnoVo;

/**
 * An intro sprite (bubble or missile) with an owner and a position; the frame starts at -1.
 */
final class IntroSprite
{
  int x;
  int y;
  int frame;
  final LoginScreen owner;

  public IntroSprite(LoginScreen owner, int x, int y)
  {
    // The owner never changes, while x, y and frame can.
    this.owner = owner;
    this.x = x;
    this.y = y;
    this.frame = -1;
  }
}
