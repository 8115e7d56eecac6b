/*
 * Message list drawn as a panel over the screen it was opened from: activateNext records that
 * screen and clears the chat state, and paint draws it first, then the header and a 40-pixel row
 * for each item. processSoftKeys moves a wrapping selection and sets a scroll target, which update
 * eases scrollOffset toward while sliding offsetX back to zero.
 */
package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Fonts;
import unnamed.ChatMessage;
import unnamed.LocaleText;
import unnamed.MenuItem;

public final class MessageListScreen extends BaseScreen {
  public BaseScreen returnScreen;
  public Vector items = new Vector();
  int selectedIndex;
  private int scrollTarget;
  private int scrollOffset;
  private int scrollSpeed;
  private int scrollAccel;
  public int scrollLimit;
  private int offsetX;

  public MessageListScreen() {
    centerSoftKey = new MenuItem(LocaleText.replyLabel(), new ReplyPromptAction(this));
    rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new MessageListBackAction(this));
    leftSoftKey = new MenuItem("Menu", new BuildMenuAction(this));
  }

  public void activateNext(BaseScreen screen)
  {
    returnScreen = screen;

    Game.chatLines.removeAllElements();

    Game.chatOffset = 0;
    super.activate();
  }

  public void paint(Graphics graphics)
  {
    returnScreen.paint(graphics);

    // The clip is one pixel wider and taller than the filled panel, which takes in the right and
    // bottom edges of the outline.
    graphics.setClip(10, 20, BaseScreen.screenWidth - 19, BaseScreen.screenHeight - 59);

    graphics.setColor(13302783);
    graphics.fillRect(10, 20, BaseScreen.screenWidth - 20, BaseScreen.screenHeight - 60);
    graphics.setColor(5215093);
    graphics.drawRect(10, 20, BaseScreen.screenWidth - 20, BaseScreen.screenHeight - 60);

    graphics.translate(10, 20);
    // offsetX shifts the whole panel sideways; update halves it toward zero each frame.
    graphics.translate(offsetX, 0);

    Fonts.largeFont.drawString(graphics, LocaleText.messageListTitle(), 10, 3, 0);

    graphics.setColor(1407674);
    graphics.fillRect(1, 25, BaseScreen.screenWidth - 21, lineHeight);

    Fonts.headerFont.drawString(graphics, LocaleText.messageListSenderHeader(), 10, 28, 0);

    Fonts.headerFont.drawString(graphics, LocaleText.messageListReadHeader(), BaseScreen.screenWidth - 45, 28, 2);

    if (items.size() == 0) {
      Fonts.smallFont.drawString(graphics, LocaleText.emptyListFirstLine(), Game.centerX - 10, 50, 2);

      Fonts.smallFont.drawString(graphics, LocaleText.emptyListSecondLine(), Game.centerX - 10, 75, 2);

      Fonts.smallFont.drawString(graphics, LocaleText.emptyListThirdLine(), Game.centerX - 10, 90, 2);
    }

    // Rows start below the title and header bar; the second clip, one pixel short of the panel's
    // bottom edge, keeps them inside the panel as scrollOffset moves them up.
    graphics.translate(0, lineHeight + 25);
    graphics.setClip(0, 0, BaseScreen.screenWidth - 20, BaseScreen.screenHeight - 25 - 21 - 40 - lineHeight);

    graphics.translate(0, -scrollOffset);

    int y = 0;
    for (int i = 0; i < items.size(); i++) {
      if (i == selectedIndex) {
        graphics.setColor(16765440);
        // Each row takes 40 pixels; the 38-pixel highlight leaves a 2-pixel gap before the next
        // row.
        graphics.fillRect(2, y, BaseScreen.screenWidth - 21 - 2, 38);
      }

      ChatMessage message = (ChatMessage)items.elementAt(i);

      graphics.drawImage(Resources.chatImage, 10, y + 4, 0);

      Fonts.smallFont.drawString(graphics, message.senderName, 30, y + 3, 0);

      // Only the first line of the text, wrapped at screenWidth - 80, is shown.
      Fonts.smallFont.drawString(graphics, Fonts.smallFont.splitLines(message.text, BaseScreen.screenWidth - 80)[0], 10, y + lineHeight, 0);

      graphics.drawImage(Resources.messageImages[message.read ? 0 : 1], BaseScreen.screenWidth - 40, y + 20, 3);

      y += 40;
    }

    super.paint(graphics);
  }

  public void processSoftKeys()
  {
    super.processSoftKeys();

    boolean moved = false;
    if (Game.keyStates[8]) {
      Game.keyStates[8] = false;
      selectedIndex += 1;
      // Wraps past the last row back to the first; with an empty list it stays at 0.
      if (selectedIndex >= items.size()) {
        selectedIndex = 0;
      }
      moved = true;
    } else if (Game.keyStates[2]) {
      Game.keyStates[2] = false;
      selectedIndex -= 1;
      if (selectedIndex < 0) {
        selectedIndex = items.size() - 1;
      }
      moved = true;
    }

    if (moved) {
      // The target keeps the selected row about centerY - 2 * lineHeight from the top: with row 5,
      // centerY 160 and lineHeight 20 it is 200 - 120 = 80, then clamped to 0..scrollLimit.
      scrollTarget = selectedIndex * 40 - (Game.centerY - 2 * lineHeight);
      if (scrollTarget > scrollLimit) {
        scrollTarget = scrollLimit;
      }
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }
      // Landing on the first or last row, as a wrap does, jumps straight to the target instead of
      // easing across the whole list.
      if ((selectedIndex == items.size() - 1) || (selectedIndex == 0))
        scrollOffset = scrollTarget;
    }
  }

  public void update()
  {
    // slide the panel back to its resting position
    if (offsetX != 0) {
      offsetX += (-offsetX >> 1);
    }

    // From a negative start the halving stalls at -1, since 1 >> 1 is 0: -10 goes -5, -3, -2, -1,
    // and this snaps it to 0; positive values reach 0 on their own.
    if (offsetX == -1) {
      offsetX = 0;
    }

    // ease the scroll offset towards the target in 1/16 steps
    if (scrollOffset != scrollTarget) {
      // The low four bits kept in scrollSpeed carry the fraction to the next frame: going from 0
      // toward 40 the offset reaches 10, then 17 with 8 left over, each step about a quarter of
      // the gap.
      scrollAccel = (scrollTarget - scrollOffset) << 2;
      scrollSpeed += scrollAccel;
      scrollOffset += scrollSpeed >> 4;
      scrollSpeed &= 15;
    }
  }
}
