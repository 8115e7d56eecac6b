package selnoVo;

/**
 * Slot record with an owner, index and count; the state starts at -1.
 */
final class Slot
{
  int index;
  int count;
  int state;
  final LoginScreen owner;

  public Slot(LoginScreen owner, int index, int count)
  {
    this.owner = owner;
    this.index = index;
    this.count = count;
    this.state = -1;
  }
}
