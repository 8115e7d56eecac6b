package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFont;
import unnamed.ChatMessage;
import unnamed.Icons;
import unnamed.LocaleText;
import unnamed.SoftKey;

/**
 * Modal list drawn over another screen; the list rows are ChatMessage objects, each 40 pixels
 * tall.
 */
public final class ItemListScreen2 extends BaseScreen {
  public BaseScreen currentScreen;
  public Vector items = new Vector();
  int selectedIndex;
  private int scrollTarget;
  private int scrollOffset;
  private int scrollSpeed;
  private int scrollAccel;
  public int scrollLimit;
  private int offsetX;

  public ItemListScreen2() {
    centerSoftKey = new SoftKey(LocaleText.itemListCenterLabel(), new ItemListCenterAction(this));
    rightSoftKey = new SoftKey(LocaleText.rightKeyLabel(), new ItemListRightAction(this));
    leftSoftKey = new SoftKey("Menu", new ItemListMenuAction(this));
  }

  /**
   * The screen passed in is painted first on each frame, so it must be non-null before paint runs.
   */
  public void activateNext(BaseScreen screen)
  {
    currentScreen = screen;

    Game.chatLines.removeAllElements();

    Game.chatView.offset = 0;
    super.activate();
  }

  public void paint(Graphics graphics)
  {
    currentScreen.paint(graphics);

    // The clip is one pixel narrower and shorter than the panel, which cuts off the right and
    // bottom edges of the outline.
    graphics.setClip(10, 20, Game.width - 19, Game.height - 59);

    graphics.setColor(13302783);
    graphics.fillRect(10, 20, Game.width - 20, Game.height - 60);
    graphics.setColor(5215093);
    graphics.drawRect(10, 20, Game.width - 20, Game.height - 60);

    graphics.translate(10, 20);
    graphics.translate(offsetX, 0);

    BitmapFont.titleFont.drawString(graphics, LocaleText.itemListTitle(), 10, 3, 0);

    graphics.setColor(1407674);
    graphics.fillRect(1, 25, Game.width - 21, lineHeight);

    BitmapFont.headerFont.drawString(graphics, LocaleText.itemListLeftHeader(), 10, 28, 0);

    BitmapFont.headerFont.drawString(graphics, LocaleText.itemListRightHeader(), Game.width - 45, 28, 2);

    if (items.size() == 0) {
      BitmapFont.textFont.drawString(graphics, LocaleText.emptyListFirstLine(), Game.halfWidth - 10, 50, 2);

      BitmapFont.textFont.drawString(graphics, LocaleText.emptyListSecondLine(), Game.halfWidth - 10, 75, 2);

      BitmapFont.textFont.drawString(graphics, LocaleText.emptyListThirdLine(), Game.halfWidth - 10, 90, 2);
    }

    // Row coordinates start below the header band, and the clip keeps rows from drawing over the
    // title.
    graphics.translate(0, lineHeight + 25);
    graphics.setClip(0, 0, Game.width - 20, Game.height - 25 - 21 - 40 - lineHeight);

    graphics.translate(0, -scrollOffset);

    int b = 0;
    for (int i = 0; i < items.size(); i++) {
      if (i == selectedIndex) {
        graphics.setColor(16765440);
        graphics.fillRect(2, b, Game.width - 21 - 2, 38);
      }

      ChatMessage message = (ChatMessage)items.elementAt(i);

      graphics.drawImage(Icons.images[0], 10, b + 4, 0);

      BitmapFont.textFont.drawString(graphics, message.title, 30, b + 3, 0);

      // Only the first wrapped line of the text is shown, wrapped to the screen width minus 80
      // pixels.
      BitmapFont.textFont.drawString(graphics, BitmapFont.textFont.splitLines(message.text, Game.width - 80)[0], 10, b + lineHeight, 0);

      graphics.drawImage(RoomScreen.statusImages[(message.active ? 0 : 1)], Game.width - 40, b + 20, 3);

      b += 40;
    }

    super.paint(graphics);
  }

  public void processSoftKeys()
  {
    super.processSoftKeys();

    boolean moved = false;
    if (Game.keyPressed[8]) {
      Game.keyPressed[8] = false;
      selectedIndex += 1;
      // Wraps past the last row back to the first; with an empty list this never matches and the
      // index keeps growing.
      if (selectedIndex == items.size()) {
        selectedIndex = 0;
      }
      moved = true;
    } else if (Game.keyPressed[2]) {
      Game.keyPressed[2] = false;
      selectedIndex -= 1;
      if (selectedIndex < 0) {
        selectedIndex = (items.size() - 1);
      }
      moved = true;
    }

    if (moved) {
      // Tries to put the selected row near mid-screen, then clamps to the range 0 to scrollLimit.
      scrollTarget = (selectedIndex * 40 - (Game.halfHeight - 2 * lineHeight));
      if (scrollTarget > scrollLimit) {
        scrollTarget = scrollLimit;
      }
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }
      // At either end of the list the scroll jumps straight to the target instead of easing, so
      // wrapping does not animate across the whole list.
      if ((selectedIndex == items.size() - 1) || (selectedIndex == 0))
        scrollOffset = scrollTarget;
    }
  }

  public void onShow()
  {
    // slide the panel back to its resting position
    if (offsetX != 0) {
      // Halves the offset each frame. An arithmetic shift of a negative offset can stop at -1,
      // which is why the next check snaps it to 0.
      offsetX += (-offsetX >> 1);
    }

    if (offsetX == -1) {
      offsetX = 0;
    }

    // ease the scroll offset towards the target in 1/16 steps
    if (scrollOffset != scrollTarget) {
      // Fixed point with 4 fractional bits: a gap of 10 adds 40, so the offset moves 2 (40>>4) and
      // 8 stays in scrollSpeed for the next frame.
      scrollAccel = (scrollTarget - scrollOffset << 2);
      scrollSpeed += scrollAccel;
      scrollOffset += (scrollSpeed >> 4);
      scrollSpeed &= 15;
    }
  }
}
