package selnoVo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Background;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.NetworkSession;
import unnamed.MenuItem;

/**
 * Carousel of 9 slots. It slides the selected slot to the screen centre and shows its stats once
 * the slot has settled there.
 */
public final class SlotSelectScreen extends BaseScreen
{
  private BaseScreen parent;
  private static String[] labels = { LocaleText.firstStatLabel() + "        ", 
    LocaleText.secondStatLabel() + "   ", 
    LocaleText.thirdStatLabel() + "  " };
  private static int[][] statValues = new int[9][];
  private static Image lockIcon = Resources.lockImage;
  public static int selected = 2;
  private int slotSpacing = BaseScreen.screenWidth / 2 - 50;
  private int[] slotX;
  private int centerX;
  private int slotCount = 9;
  public static int slotStep = 3;
  public static byte[] locked = new byte[9];
  public static int[] prices = new int[9];
  public static byte[] powerValues;
  public static byte[] healthValues;
  private boolean showDetails;

  /**
   * healthValues and powerValues must hold at least 9 entries before construction. The third column
   * takes fixed indexes from Stats.values.
   */
  public SlotSelectScreen()
  {
    statValues[0] = new int[] { healthValues[0], powerValues[0], Stats.values[0] };
    statValues[1] = new int[] { healthValues[1], powerValues[1], Stats.values[1] };
    statValues[2] = new int[] { healthValues[2], powerValues[2], Stats.values[2] };
    statValues[3] = new int[] { healthValues[3], powerValues[3], Stats.values[9] };
    statValues[4] = new int[] { healthValues[4], powerValues[4], Stats.values[10] };
    statValues[5] = new int[] { healthValues[5], powerValues[5], Stats.values[11] };
    statValues[6] = new int[] { healthValues[6], powerValues[6], Stats.values[19] };
    statValues[7] = new int[] { healthValues[7], powerValues[7], Stats.values[21] };
    statValues[8] = new int[] { healthValues[8], powerValues[8], Stats.values[17] };

    this.leftSoftKey = new MenuItem(LocaleText.slotSelectLeftLabel(), new ChooseSlotAction(this));

    this.centerSoftKey = new MenuItem("", new ConfirmSlotAction(this));

    this.rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new SessionBackAction(this));

    // Starting x for the row, worked out from slotCount and slotSpacing.
    int startX = (BaseScreen.screenWidth >> 1) - this.slotCount * (24 + this.slotSpacing) / 2;
    this.slotX = new int[this.slotCount];
    for (int j = 0; j < this.slotCount; j++) {
      this.slotX[j] = startX + j * this.slotSpacing;
    }
    this.centerX = (BaseScreen.screenWidth >> 1);
  }

  /**
   * After the server confirmed a gunner: the player's seat in the room shows it, and a choice made
   * here goes back to where the screen was opened from.
   */
  public final void refresh()
  {
    for (int i = 0; i < Game.roomScreen.players.size(); i++) {
      unnamed.PlayerInfo seat = (unnamed.PlayerInfo)Game.roomScreen.players.elementAt(i);
      if (seat.playerId == TerrainMidlet.localPlayer.playerId) {
        seat.kind = TerrainMidlet.localPlayer.kind;
      }
    }
    if (isCurrent()) {
      goBack();
    }
  }

  protected final void goBack()
  {
    this.parent.activate();
  }

  protected final void confirm() {
    if (locked[selected] == 0) {
      Game.showMessage(LocaleText.lockedSlotMessage() + prices[selected] + "~", new BuyGunnerAction());
      return;
    }

    Game.showWaiting(LocaleText.waitMessage());
    NetworkSession.getInstance().selectGunner((byte)selected);
  }

  public final void activateNext(BaseScreen screen)
  {
    this.parent = screen;
    Game.chatLines.removeAllElements();
    Game.chatOffset = 0;
    super.activate();
  }

  public final void processSoftKeys()
  {
    if (Game.keyStates[4])
    {
      // Only the two slots beyond the new selection, on the side it moved to, are repositioned, so
      // they keep their spacing after a wrap.
      selected = prevIndex(selected);

      int near = prevIndex(selected);
      int far = prevIndex(near);

      // place the slots that wrap around to the left of the new selection
      this.slotX[near] = this.slotX[selected] - this.slotSpacing;
      this.slotX[far] = this.slotX[selected] - (this.slotSpacing << 1);
    }

    if (Game.keyStates[6])
    {
      selected = nextIndex(selected);

      int near = nextIndex(selected);
      int far = nextIndex(near);

      // place the slots that wrap around to the right of the new selection
      this.slotX[near] = this.slotX[selected] + this.slotSpacing;
      this.slotX[far] = this.slotX[selected] + (this.slotSpacing << 1);
    }

    super.processSoftKeys();

    // Clears key states so that holding a key moves only one slot per press.
    BaseScreen.resetKeyStates();
  }

  public final void update()
  {
    Background.update();

    this.showDetails = false;

    // slide the row until the selected slot is centered
    int step = Math.max(Math.abs(this.centerX - this.slotX[selected] >> 1), 1);
    if (this.slotX[selected] < this.centerX)
    {
      for (int j = 0; j < this.slotCount; j++) {
        this.slotX[j] += step;
      }

    }
    else if (this.slotX[selected] > this.centerX)
    {
      for (int j = 0; j < this.slotCount; j++) {
        this.slotX[j] -= step;
      }

    }
    else
      this.showDetails = true;
  }

  public final void paint(Graphics graphics)
  {
    BaseScreen.clearBackground(graphics);
    Background.paint(graphics);

    int midY = BaseScreen.screenHeight >> 1;

    Fonts.largeFont.drawString(graphics, RoomScreen.gunnerNames[selected], BaseScreen.screenWidth / 2, midY - 62, 2);

    int slotY = midY - 11;

    // The selected slot alternates between frames 4 and 5, two ticks out of every five.
    int frame = Game.frameCount % 5 > 2 ? 5 : 4;

    for (int k = 0; k < this.slotCount; k++) {
      if (selected != k)
        CharacterSprite.draw(k, 0, this.slotX[k], slotY, 2, graphics);
      else {
        CharacterSprite.draw(k, frame, this.slotX[k], slotY, 2, graphics);
      }
      if (locked[k] == 0) {
        graphics.drawImage(lockIcon, this.slotX[k], slotY + 5, 17);

        if (selected == k) {
          Fonts.smallFont.drawString(graphics, "~" + prices[selected], this.slotX[k], slotY + 30, 2);

          // A locked slot hides its details and shows its price in their place.
          this.showDetails = false;
        }
      }
    }

    if (this.showDetails) {
      midY -= 4;

      int textX = BaseScreen.screenWidth / 2 - 60;

      graphics.drawRegion(RoomScreen.gunnerSheet, 0, selected << 4, 24, 16, 0, BaseScreen.screenWidth / 2, midY, 17);

      Fonts.smallFont.drawString(graphics, labels[0] + statValues[selected][0], textX, midY + 20, 0);

      Fonts.smallFont.drawString(graphics, labels[1], textX, midY + 34, 0);

      Fonts.smallFont.drawString(graphics, labels[2], textX, midY + 48, 0);

      graphics.setColor(0);

      graphics.fillRect(textX + 70, midY + 38, 50, 10);

      graphics.fillRect(textX + 70, midY + 52, 50, 10);

      graphics.setColor(4868682);

      graphics.fillRect(textX + 72, midY + 40, 46, 6);

      graphics.fillRect(textX + 72, midY + 54, 46, 6);

      graphics.setColor(16741888);

      // Bar fill is the value over its range: power over 35 and the third stat over 100. Example:
      // 35 fills all 46 pixels.
      graphics.fillRect(textX + 72, midY + 40, statValues[selected][1] * 46 / 35, 6);

      graphics.fillRect(textX + 72, midY + 54, statValues[selected][2] * 46 / 100, 6);
    }

    graphics.setColor(16777215);

    super.paint(graphics);
  }

  public final void cancel()
  {
    this.parent.activate();
  }

  private int nextIndex(int index) {
    // Wraps from the last slot back to 0.
    if (index + 1 > this.slotCount - 1) {
      return 0;
    }
    return index + 1;
  }

  private int prevIndex(int index) {
    if (index - 1 < 0) {
      return this.slotCount - 1;
    }
    return index - 1;
  }
}
