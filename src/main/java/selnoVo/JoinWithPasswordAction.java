package selnoVo;

import unnamed.BoardEntry;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.Action;

/**
 * Sends the chosen board entry for the screen's slot with the password typed in the input dialog,
 * then shows a waiting message until the reply arrives.
 */
final class JoinWithPasswordAction
  implements Action
{
  private BoardListScreen screen;
  private final BoardEntry entry;

  JoinWithPasswordAction(BoardListScreen screen, BoardEntry entry)
  {
    this.screen = screen;
    // The entry is fixed when the action is built, so a later change of selection does not affect
    // it.
    this.entry = entry;
  }

  public final void run()
  {
    // The text is read when the action runs, so it is whatever was typed when OK fires.
    NetworkSession.getInstance().joinBoard(screen.roomNumber, entry.id, Game.inputDialog.textField.getText());
    Game.showWaiting(LocaleText.waitMessage());
  }
}
