package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BackgroundEffect;
import unnamed.BoardEntry;
import unnamed.GameFont;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.SoftKeyItem;

/**
 * Scrollable list of boards for one slot; selection and scroll state are static, so every instance
 * shares them.
 */
public final class ItemListScreen extends BaseScreen {

	private static Image iconSheet = Resources.listIcons, lockIcon = Resources.lockImage;
	
	public static Vector items;

	static int selectedIndex;

	public static int scrollTarget, scrollOffset;

	private static int scrollVelocity, scrollDelta, maxScroll;

	private int bounceOffset;

	static boolean animating;

	private static boolean showBars = true;

	public byte slot;

	private static Vector sourceItems;

	public static String statusText;

	/**
	 * An empty or null name falls back to the board number, e.g. num 7 gives the label followed by
	 * ": 7".
	 */
	public static void setStatus(int num, String name) {
		if (name == null || name.equals(""))
			name = num + "";
		statusText = LocaleText.boardLabel() + ": " + name;
	}

	public ItemListScreen() {
		centerSoftKey = new SoftKeyItem(LocaleText.updateLabel(), new UpdateCommand(this));
		leftSoftKey = new SoftKeyItem(LocaleText.startLabel(), new StartCommand(this));
		rightSoftKey = new SoftKeyItem(LocaleText.stopLabel(),
				new StopCommand(this));
	}

	/**
	 * Locked boards ask for a password first; others join at once with an empty password.
	 */
	protected final void activate2() {
		BoardEntry selectedItem = (BoardEntry) items
				.elementAt(selectedIndex);
		setStatus(selectedItem.id, selectedItem.name);
		if (selectedItem.locked) {
			Game.inputDialog.show(LocaleText.passwordPrompt() + ":", new SelectItemCommand(this, selectedItem),
					new ResetCommand(), 0);
			Game.activeDialog = Game.inputDialog;
		} else {
			RoomScreen.levelValue = slot;
			NetworkSession.getInstance().joinBoard(slot, selectedItem.id, "");
			Game.showProgress(LocaleText.waitingText());
		}
	}

	public final void activate() {
		super.activate();

		bounceOffset = screenWidth;
		animating = true;
		// Scrolls so the selected row sits two rows above the bottom of the view, then clamps to
		// 0..maxScroll.
		scrollTarget = (selectedIndex * lineHeight)
				- (Game.viewHeight - 2 * lineHeight);

		if (scrollTarget > maxScroll)
			scrollTarget = maxScroll;
		if (scrollTarget < 0)
			scrollTarget = 0;
		// At either end the list jumps straight there instead of easing, so wrapping from last to
		// first does not visibly scroll the whole list.
		if (selectedIndex == items.size() - 1 || selectedIndex == 0)
			scrollOffset = scrollTarget;
	}

	public final void onShow() {
		BackgroundEffect.update();

		if (scrollOffset != scrollTarget) {
			// Fixed-point easing: velocity keeps four fractional bits, so each frame moves about a
			// quarter of the remaining gap and the low 4 bits carry over.
			scrollDelta = (scrollTarget - scrollOffset) << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}

		if (animating && bounceOffset > 0)
			bounceOffset -= Math.max(bounceOffset >> 1, 1);
	}

	public final void paint(Graphics g) {
		clearBackground(g);
		BackgroundEffect.paint(g);
		for (int x = 0; x <= Game.width; x += 32) {
			g.drawImage(RoomScreen.tileImage, x, Game.height
					- 62, 0);
		}
		g.setClip(0, 0, Game.width, Game.height);
		// looked up but not used
		sourceItems.elementAt(Game.currentRoom.index);

		GameFont.largeFont.drawString(g, LocaleText.slotTitle()
				+ " " + slot, 10, 3, 0);

		g.setColor(0x157ABA);
		g.fillRect(0, 25, Game.width, lineHeight);
		GameFont.headerFont.drawString(g, LocaleText.listHeader(), 10,
				25 + 3, 0);

		if (showBars)
			paintRow(bounceOffset, g);

		super.paint(g);
	}

	private static void paintRow(int sx, Graphics g) {
		int x, y;

		x = sx;
		y = 0 + lineHeight;
		g.translate(x, y += 25);
		g.setClip(x, 1, Game.width, Game.height - 25
				- 23 - lineHeight);
		// Shifts by the scroll offset so rows can be laid out at absolute positions i *
		// lineHeight.
		g.translate(x, 0 - scrollOffset);
		int i;

		String name;
		y = 0 - lineHeight;
		for (i = 0; i < items.size(); i++) {
			y += lineHeight;
			// Skips rows outside the visible window; y is still advanced first so later rows keep
			// their positions.
			if (y < scrollOffset - lineHeight || y > scrollOffset + Game.height)
				continue;
			
			
			if (i == selectedIndex) {

				g.setColor(0xFFFF36);
				g.fillRect(x, y, Game.width, lineHeight);
			}
			
			BoardEntry entry = (BoardEntry) items.elementAt(i);
			name = LocaleText.boardLabel() + " " + entry.id;
			if (!entry.name.equals(""))
				name = entry.name;
			
			
			// Icons are stacked vertically in the sheet, 17 pixels per entry, 18 wide.
			g.drawRegion(iconSheet, 0, entry.iconIndex * 17, 18, 17, 0, x + 8, y + 1, 0);
			

			GameFont.smallFont.drawString(g, name, x + 30, y + 2, 0);
			GameFont.smallFont.drawString(g, entry.wins + "/" + entry.games, x + Game.width - 3, y + 2, 1);
			GameFont.smallFont.drawString(g, entry.rating + "~", x + Game.width - 30, y + 2, 1);
			
			if (((BoardEntry) items.elementAt(i)).locked)
				g.drawImage(lockIcon, x + Game.width - 30 - GameFont.smallFont.stringWidth(entry.rating + "~") - 5, y + 1, 24);
		}
		// Resets translation to zero so later drawing is not shifted.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
	}

	public final void processSoftKeys() {
		super.processSoftKeys();

		boolean selectChanged = false;

		// Down and up wrap around the list; keys are cleared so one press moves only one row.
		if (Game.keys[8]) {
			Game.keys[8] = false;
			selectedIndex++;
			if (selectedIndex >= items.size())
				selectedIndex = 0;
			selectChanged = true;
		} else if (Game.keys[2]) {
			Game.keys[2] = false;
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = items.size() - 1;
			selectChanged = true;
		}

		if (selectChanged) {
			scrollTarget = (selectedIndex * lineHeight)
					- (Game.viewHeight - 2 * lineHeight);

			if (scrollTarget > maxScroll)
				scrollTarget = maxScroll;
			if (scrollTarget < 0)
				scrollTarget = 0;
			if (selectedIndex == items.size() - 1 || selectedIndex == 0)
				scrollOffset = scrollTarget;
		}
	}

	public static void setItems(Vector vector) {
		sourceItems = Game.currentRoom.entries;
		items = vector;
		// Gives the largest scroll offset; it can be negative for short lists, and the clamp to 0
		// in activate and processSoftKeys covers that.
		maxScroll = (items.size() * lineHeight)
				- (Game.height - (lineHeight << 2));
	}

	static void openSlot(ItemListScreen screen) {
		Game.showProgress(LocaleText.waitingText());
		NetworkSession.getInstance().requestSlot(screen.slot);
	}

	static void closeSlot() {
		NetworkSession.getInstance().cancelRequest();
		Game.showWaiting(LocaleText.waitingText());
	}

}
