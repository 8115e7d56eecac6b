/*
 * Opens the input dialog for a quantity of the given item. Confirming goes to
 * QuantityConfirmAction for that item, and cancelling goes to CloseAction.
 */
package unnamed;

import selnoVo.Game;
import selnoVo.ItemEntry;

import javax.microedition.lcdui.Graphics;

public class AskQuantityAction implements Action {
    public AskQuantityAction(ItemEntry item) {
        this.item = item;
    }

    public final void run() {
		Game.inputDialog.show("S\u1ed1 l\u01b0\u1ee3ng",
			new QuantityConfirmAction(item),
			new CloseAction(),
			1);
		Game.activeDialog = Game.inputDialog;
	}

    AskQuantityAction() {
	}

	public static void drawNumber(Graphics g, int value, int x, int y) {
		// The 20-pixel shift comes first, so the 40-pixel clip box starts 20 below y and the text
		// sits 20 right and 5 down inside it.
		y += 20;
		g.setClip(x, y, 40, 40);
		Fonts.primary.drawString(g, String.valueOf(value), x+20, y+5, Graphics.TOP | Graphics.LEFT);
	}
    private ItemEntry item;
}
