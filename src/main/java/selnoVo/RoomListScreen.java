/*
 * Lists the entries the server sends, grouped under one header row per category, and asks for the
 * boards of the entry chosen. setItems sorts and groups the rows, and processSoftKeys moves the
 * selection past headers and sets a pixel scroll target. update eases the offset towards that
 * target, and paint draws the rows shifted by it. items starts null, so setItems must run before
 * painting, key handling or choosing.
 */
package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Background;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.SlotInfo;
import unnamed.MenuItem;

public final class RoomListScreen extends BaseScreen {
  /**
   * The pixel offset that update eases scrollOffset towards; it is kept within 0 to scrollLimit.
   */
  private int scrollTarget;
  private int scrollOffset;
  /**
   * Sixteenths of a pixel left over from the last easing step, carried into the next one.
   */
  private int scrollSpeed;
  private int scrollAccel;
  private int scrollLimit;
  protected int selectedIndex;
  /**
   * Header text, indexed by category type; every listed type needs an entry here.
   */
  public static String[] labels = null;
  private static Image iconSheet = Resources.statImage;
  private static Image separatorImage = Resources.simpleBarImage;
  private static Image entryIcon = Resources.iconImage;
  public Vector items;

  public RoomListScreen() {
    centerSoftKey = new MenuItem(LocaleText.selectionCenterLabel(), new SelectRoomAction(this));

    leftSoftKey = new MenuItem(LocaleText.selectionLeftLabel(), new BackToMainMenuAction(this));

    rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new ResetClockAction());
  }

  protected final void onSelect()
  {
    byte entryId;
    // Header rows cannot be chosen, so nothing is sent for them, nor for an empty list.
    if (selectedIndex >= items.size() || (entryId = ((SlotInfo)items.elementAt(selectedIndex)).index) == -1)
    {
      return;
    }
    NetworkSession.getInstance().requestBoards(entryId);
    Game.showWaiting(LocaleText.waitMessage());
    // Resets the board list's scroll and selection so the next list opens at the top.
    BoardListScreen.scrollOffset = 0;
    BoardListScreen.scrollTarget = 0;
    BoardListScreen.selectedIndex = 0;

    RoomScreen.mode = ((SlotInfo)items.elementAt(selectedIndex)).type;
  }

  public final void activate()
  {
    super.activate();
  }

  public final void paint(Graphics graphics)
  {
    BaseScreen.clearBackground(graphics);
    Background.paint(graphics);

    for (int i = 0; i <= BaseScreen.screenWidth; i += 32) {
      graphics.drawImage(RoomScreen.tileImage, i, BaseScreen.screenHeight - 62, 0);
    }

    graphics.translate(0, 5);
    // The clip is set before the scroll shift, so it stays fixed on the screen; screens under 150
    // pixels wide get 10 more pixels of list.
    graphics.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight - 15 - lineHeight + (BaseScreen.screenWidth < 150 ? 10 : 0));

    graphics.translate(0, -scrollOffset);

    int y = 0;
    for (int k = 0; k < items.size(); k++) {
      if (k == selectedIndex) {
        graphics.setColor(16777014);
        graphics.fillRect(1, y + 3, BaseScreen.screenWidth - 2, lineHeight);
      }

      SlotInfo entry;
      if ((entry = (SlotInfo)items.elementAt(k)).index == -1) {
        // category header row
        for (int m = 0; m <= BaseScreen.screenWidth / separatorImage.getWidth(); m++) {
          graphics.drawImage(separatorImage, m * separatorImage.getWidth(), y + 2, 0);
        }

        Fonts.largeFont.drawString(graphics, labels[entry.type], 10, y + 3, 0);

        // Header rows take 3 pixels more than entry rows, but scrollLimit and scrollTarget both
        // assume a plain lineHeight for every row.
        y += lineHeight + 3;
      } else {
        graphics.drawImage(entryIcon, 10, y + 6, 0);

        Fonts.smallFont.drawString(graphics, LocaleText.entryPrefix() + " " + entry.index, 30, y + 5, 0);

        // Statuses 0 to 2 pick a 7 by 7 cell down the sheet's first column, so status 2 takes y
        // 14; any other status draws no icon.
        if (entry.status >= 0 && entry.status <= 2) {
          graphics.drawRegion(iconSheet, 0, entry.status * 7, 7, 7, 0, BaseScreen.screenWidth - 20, y + 9, 0);
        }

        y += lineHeight;
      }
    }

    super.paint(graphics);
  }

  public final void processSoftKeys()
  {
    super.processSoftKeys();

    boolean moved = false;

    // An empty list has no row to move to.
    if (items.size() == 0) {
      Game.keyStates[2] = Game.keyStates[8] = false;
    } else if (Game.keyStates[8]) {
      Game.keyStates[8] = false;
      selectedIndex += 1;
      if (selectedIndex >= items.size()) {
        // A wrap goes to row 1, past row 0, which setItems makes a header whenever the first type
        // is 0 or more.
        selectedIndex = 1;
      }
      // One step past a header is enough, because setItems puts at least one entry after every
      // header, so two headers are never adjacent.
      if (((SlotInfo)items.elementAt(selectedIndex)).index == -1) {
        selectedIndex += 1;
      }
      if (selectedIndex >= items.size()) {
        selectedIndex = 1;
      }
      moved = true;
    } else if (Game.keyStates[2]) {
      Game.keyStates[2] = false;
      selectedIndex -= 1;
      if (selectedIndex < 0) {
        selectedIndex = items.size() - 1;
      }
      if (((SlotInfo)items.elementAt(selectedIndex)).index == -1) {
        selectedIndex -= 1;
      }
      // From row 1, up reaches the header at 0, then -1, which wraps to the last row; that row is
      // always an entry. In H,a,b,H,c, up from a lands on c.
      if (selectedIndex < 0) {
        selectedIndex = items.size() - 1;
      }
      moved = true;
    }

    if (moved) {
      // Centres the row in the visible height: with lineHeight 18 and screenHeight 208, row 10
      // gives 180 - 77 = 103 before clamping.
      scrollTarget = selectedIndex * lineHeight - (BaseScreen.screenHeight - 35 - lineHeight) / 2;
      if (scrollTarget > scrollLimit) {
        scrollTarget = scrollLimit;
      }
      if (scrollTarget < 0) {
        scrollTarget = 0;
      }
      // Reaching the last row, as a wrap upward does, jumps the offset there at once instead of
      // easing it across the whole list.
      if ((selectedIndex == items.size() - 1) || (selectedIndex == 0))
        scrollOffset = scrollTarget;
    }
  }

  public final void update()
  {
    Background.update();
    // ease the scroll offset towards the target in 1/16 steps
    if (scrollOffset != scrollTarget) {
      // Each frame moves a quarter of the gap, since (gap << 2) >> 4 is gap / 4. From 0 towards
      // 100 it moves 25, then 18, with 12 sixteenths carried.
      scrollAccel = (scrollTarget - scrollOffset) << 2;
      scrollSpeed += scrollAccel;
      scrollOffset += scrollSpeed >> 4;
      scrollSpeed &= 15;
    }

    if ((Math.abs(scrollTarget - scrollOffset) < 15) && (scrollOffset < 0)) {
      scrollTarget = 0;
    }

    if ((Math.abs(scrollTarget - scrollOffset) < 10) && (scrollOffset > scrollLimit))
      scrollTarget = scrollLimit;
  }

  public final void setItems(Vector vector)
  {
    items = new Vector();
    byte lastCategory = -1;

    // Sorting by type makes each category's entries consecutive, so one header per category is
    // enough.
    quickSort(vector, 0, vector.size() - 1);

    for (int i = 0; i < vector.size(); i++) {
      SlotInfo entry = (SlotInfo)vector.elementAt(i);

      byte category = entry.type;

      if (lastCategory < category) {
        items.addElement(new SlotInfo(category));
        lastCategory = category;
      }

      // keep the entries of a category ordered by id
      int k;
      SlotInfo other;
      // Walks back past entries of the same category with a larger index, stopping at a header or
      // at row 0. Inserting 5 into H,3,7 stops at 3 and gives H,3,5,7.
      for (k = items.size() - 1; (k > 0) && 
        (((other = (SlotInfo)items.elementAt(k)).index != -1) && (other.index > entry.index)); k--) {
      }

      items.insertElementAt(entry, k + 1);
    }

    scrollTarget = scrollOffset = 0;
    // Selects index 1, the first entry after the first header. With an empty input this index does
    // not exist, and the keys leave it alone.
    selectedIndex = 1;

    // Total row height less the visible height: 10 rows of 18 on a 208-high screen give 180 - 148
    // = 32.
    scrollLimit = items.size() * lineHeight - (BaseScreen.screenHeight - 60);
    if (scrollLimit < 0)
      scrollLimit = 0;
  }

  // sorts the entries by category
  private static void quickSort(Vector vector, int low, int high)
  {
    while (high - low > 0) {
      byte pivot = ((SlotInfo)vector.elementAt(high)).type;

      int i = low - 1;
      int j = high;

      while (true) {
        while (((SlotInfo)vector.elementAt(++i)).type < pivot);
        while ((j > 0) && (((SlotInfo)vector.elementAt(--j)).type > pivot));
        // The upward scan stops at the pivot at high at the latest, and the j > 0 guard keeps the
        // downward scan inside the vector.
        if (i >= j) {
          break;
        }
        swapElements(vector, i, j);
      }

      swapElements(vector, i, high);
      quickSort(vector, low, i - 1);
      low = i + 1;
    }
  }

  private static void swapElements(Vector vector, int i, int j) {
    Object element = vector.elementAt(j);
    vector.setElementAt(vector.elementAt(i), j);
    vector.setElementAt(element, i);
  }

  static void returnToMenu()
  {
    NetworkSession.getInstance().sendReturnToMenu();
    Game.showWaiting(LocaleText.waitMessage());
  }
}
