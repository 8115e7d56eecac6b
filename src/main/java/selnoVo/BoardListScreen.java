/*
 * Shows one room's boards as a list that slides in from the right and scrolls to keep the
 * selection near mid-screen. setItems must run first, since activate, the key handling and
 * paintRows read the rows and scroll limit it stores. Up and down wrap the selection and set a
 * scroll target that update eases toward each frame. Entering a board joins it or first asks for a
 * password.
 */
package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Background;
import unnamed.BoardEntry;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.MenuItem;

/**
 * Scrollable list of boards for one room; selection and scroll state are static, so every instance
 * shares them.
 */
public final class BoardListScreen extends BaseScreen {

	/**
	 * Team icons are 18 by 17 pixel cells stacked down the sheet, one row per team value.
	 */
	private static Image iconSheet = Resources.teamImage, lockIcon = Resources.lockImage;
	
	public static Vector items;

	static int selectedIndex;

	public static int scrollTarget, scrollOffset;

	private static int scrollVelocity, scrollDelta, maxScroll;

	private int slideOffset;

	static boolean animating;

	private static boolean showRows = true;

	public byte roomNumber;

	private static Vector sourceItems;

	public static String statusText;

	/**
	 * A null or empty owner name falls back to the number, so (7, "") gives the board label, a
	 * colon and 7.
	 */
	public static void setStatus(int num, String name) {
		if (name == null || name.equals(""))
			name = num + "";
		statusText = LocaleText.boardLabel() + ": " + name;
	}

	public BoardListScreen() {
		centerSoftKey = new MenuItem(LocaleText.enterLabel(), new JoinBoardAction(this));
		leftSoftKey = new MenuItem(LocaleText.readyLabel(), new StartCommand(this));
		rightSoftKey = new MenuItem(LocaleText.backLabel(),
				new StopCommand(this));
	}

	/**
	 * Locked boards ask for a password first; others are joined at once with an empty password,
	 * and the waiting box stays until a reply closes it.
	 */
	protected final void joinSelectedBoard() {
		BoardEntry selectedItem = (BoardEntry) items
				.elementAt(selectedIndex);
		setStatus(selectedItem.id, selectedItem.ownerName);
		if (selectedItem.locked) {
			Game.inputDialog.show(LocaleText.passwordPrompt() + ":", new JoinWithPasswordAction(this, selectedItem),
					new CancelBoardPasswordAction(), 0);
			Game.activeDialog = Game.inputDialog;
		} else {
			RoomScreen.roomNumber = roomNumber;
			NetworkSession.getInstance().joinBoard(roomNumber, selectedItem.id, "");
			Game.showWaiting(LocaleText.waitingText());
		}
	}

	public final void activate() {
		super.activate();

		slideOffset = screenWidth;
		animating = true;
		// Aims the selected row two lines above the vertical centre, e.g. row 10, line height 20,
		// centre 160: 200 - 120 = 80.
		scrollTarget = (selectedIndex * lineHeight)
				- (Game.centerY - 2 * lineHeight);

		if (scrollTarget > maxScroll)
			scrollTarget = maxScroll;
		if (scrollTarget < 0)
			scrollTarget = 0;
		// The first and last rows jump straight to the target instead of easing, as after a
		// wrap-around.
		if (selectedIndex == items.size() - 1 || selectedIndex == 0)
			scrollOffset = scrollTarget;
	}

	public final void update() {
		Background.update();

		// Each frame moves a quarter of the gap, counted in sixteenths with the low four bits of
		// velocity kept as carry: a gap of 80 moves 20, then 15.
		if (scrollOffset != scrollTarget) {
			scrollDelta = (scrollTarget - scrollOffset) << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 15;
		}

		// slideOffset halves each frame, by at least one, so 240 goes 120, 60 and on down to 0.
		if (animating && slideOffset > 0)
			slideOffset -= Math.max(slideOffset >> 1, 1);
	}

	public final void paint(Graphics g) {
		clearBackground(g);
		Background.paint(g);
		for (int x = 0; x <= BaseScreen.screenWidth; x += 32) {
			g.drawImage(RoomScreen.tileImage, x, BaseScreen.screenHeight
					- 62, 0);
		}
		g.setClip(0, 0, BaseScreen.screenWidth, BaseScreen.screenHeight);
		// looked up but not used
		sourceItems.elementAt(Game.roomList.selectedIndex);

		Fonts.largeFont.drawString(g, LocaleText.roomTitle()
				+ " " + roomNumber, 10, 3, 0);

		g.setColor(0x157ABA);
		g.fillRect(0, 25, BaseScreen.screenWidth, lineHeight);
		Fonts.headerFont.drawString(g, LocaleText.listHeader(), 10,
				25 + 3, 0);

		if (showRows)
			paintRows(slideOffset, g);

		super.paint(g);
	}

	private static void paintRows(int offsetX, Graphics g) {
		int x, y;

		x = offsetX;
		y = lineHeight;
		// Shifts past the title and header bar, then up by scrollOffset, so row i is drawn at i
		// times lineHeight.
		g.translate(0, y += 25);
		g.setClip(x, 1, BaseScreen.screenWidth, BaseScreen.screenHeight - 25
				- 23 - lineHeight);
		g.translate(0, -scrollOffset);
		int i;

		String name;
		y = -lineHeight;
		for (i = 0; i < items.size(); i++) {
			y += lineHeight;
			if (y < scrollOffset - lineHeight || y > scrollOffset + BaseScreen.screenHeight)
				continue;
			
			
			if (i == selectedIndex) {

				g.setColor(0xFFFF36);
				g.fillRect(x, y, BaseScreen.screenWidth, lineHeight);
			}
			
			BoardEntry entry = (BoardEntry) items.elementAt(i);
			name = LocaleText.boardLabel() + " " + entry.id;
			// A board with an owner name shows that name; otherwise the board label and id.
			if (!entry.ownerName.equals(""))
				name = entry.ownerName;
			
			
			g.drawRegion(iconSheet, 0, entry.team * 17, 18, 17, 0, x + 8, y + 1, 0);
			

			Fonts.smallFont.drawString(g, name, x + 30, y + 2, 0);
			Fonts.smallFont.drawString(g, entry.playerCount + "/" + entry.size, x + BaseScreen.screenWidth - 3, y + 2, 1);
			Fonts.smallFont.drawString(g, entry.bet + "~", x + BaseScreen.screenWidth - 30, y + 2, 1);
			
			if (entry.locked)
				g.drawImage(lockIcon, x + BaseScreen.screenWidth - 30 - Fonts.smallFont.stringWidth(entry.bet + "~") - 5, y + 1, 24);
		}
		// Resets the translation so later painting starts from the origin.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
	}

	public final void processSoftKeys() {
		super.processSoftKeys();

		boolean selectChanged = false;

		// Key 8 is down and 2 is up; each flag is cleared so one press moves one row, wrapping at
		// both ends.
		if (Game.keyStates[8]) {
			Game.keyStates[8] = false;
			selectedIndex++;
			if (selectedIndex >= items.size())
				selectedIndex = 0;
			selectChanged = true;
		} else if (Game.keyStates[2]) {
			Game.keyStates[2] = false;
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = items.size() - 1;
			selectChanged = true;
		}

		if (selectChanged) {
			scrollTarget = (selectedIndex * lineHeight)
					- (Game.centerY - 2 * lineHeight);

			if (scrollTarget > maxScroll)
				scrollTarget = maxScroll;
			if (scrollTarget < 0)
				scrollTarget = 0;
			if (selectedIndex == items.size() - 1 || selectedIndex == 0)
				scrollOffset = scrollTarget;
		}
	}

	/**
	 * maxScroll is the list height less the screen minus four lines: 20 rows of 20 on a 320 screen
	 * give 400 - 240 = 160; with few rows it goes negative and targets clamp to 0.
	 */
	public static void setItems(Vector vector) {
		sourceItems = Game.roomList.items;
		items = vector;
		maxScroll = (items.size() * lineHeight)
				- (BaseScreen.screenHeight - (lineHeight << 2));
	}

	static void reloadBoards(BoardListScreen screen) {
		Game.showWaiting(LocaleText.waitingText());
		NetworkSession.getInstance().requestBoards(screen.roomNumber);
	}

	static void returnToRoomList() {
		NetworkSession.getInstance().requestRoomList();
		Game.showWaiting(LocaleText.waitingText());
	}

}
