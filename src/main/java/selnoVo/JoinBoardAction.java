package selnoVo;

import unnamed.Action;

/**
 * Joins the selected board when the key fires; a locked one asks for its password first.
 */
final class JoinBoardAction
  implements Action
{
  private BoardListScreen screen;

  JoinBoardAction(BoardListScreen screen)
  {
    this.screen = screen;
  }

  public final void run()
  {
    // Whether to ask for a password is decided in joinSelectedBoard, not here.
    screen.joinSelectedBoard();
  }
}
