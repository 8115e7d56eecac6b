package selnoVo;

import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.TextField;

/**
 * The modal box drawn over the current screen: a message with up to three soft keys, or a prompt
 * with a text field. Showing it does not make it the active dialog; callers set Game.activeDialog.
 */
public final class Dialog extends BaseScreen {

    public String text = "";
    public TextField textField;
    /**
     * Kept so the right key can go back to cancel once the field is empty again.
     */
    private MenuItem cancelKey;

    public final void show(String text, MenuItem left, MenuItem center, MenuItem right) {
        this.text = text;
        // A null field marks a plain message. paint, processSoftKeys and Game.keyPressed all check
        // for it.
        textField = null;
        leftSoftKey = left;
        centerSoftKey = center;
        rightSoftKey = right;
    }

    /**
     * OK runs ok and leaves closing to it; the right key deletes while the field has text and runs
     * cancel when it is empty. Mode 2 hides the typed text.
     */
    public final void show(String prompt, Action ok, Action cancel, int mode) {
        text = prompt;
        textField = new TextField();
        textField.setInputMode(mode);
        textField.focused = true;
        textField.height = lineHeight + 2;
        leftSoftKey = new MenuItem("OK", ok);
        // A prompt has no centre key.
        centerSoftKey = null;
        cancelKey = new MenuItem(LocaleText.cancelLabel(), cancel);
        rightSoftKey = cancelKey;
    }

    public final void processSoftKeys() {
        if (textField != null) {
            textField.update();
            // Checked each frame: while the field has text, the right key is the field's own.
            rightSoftKey = textField.getText().equals("") ? cancelKey : textField.softKey;
        }
        super.processSoftKeys();
    }

    public final void paint(Graphics g) {
        String[] lines = Fonts.font.splitLines(text, screenWidth - 30);
        int step = Fonts.font.getHeight() + 2;
        // For example, two lines with a font height of 12 give a step of 14 and 28 + 16 = 44
        // pixels, plus the field when there is one.
        int h = lines.length * step + 16 + (textField != null ? textField.height + 6 : 0);
        int y = Game.centerY - h / 2;
        drawBorderedBox(5, y, screenWidth - 10, h, g);
        for (int i = 0; i < lines.length; i++) {
            Fonts.font.drawString(g, lines[i], Game.centerX, y + 8 + i * step, 2);
        }
        if (textField != null) {
            textField.x = 15;
            textField.y = y + 10 + lines.length * step;
            textField.width = screenWidth - 30;
            textField.paint(g);
            // The clip is reset before the soft keys are drawn.
            g.setClip(0, 0, screenWidth, screenHeight);
        }
        // The box draws its own bar, so its labels cover the labels of the screen beneath it.
        drawSoftKeys(g, leftSoftKey, centerSoftKey, rightSoftKey);
    }

    /**
     * The bottom bar with the labels of a box that covers the screen's own soft keys.
     */
    static void drawSoftKeys(Graphics g, MenuItem left, MenuItem center, MenuItem right) {
        drawBottomBar(g);
        int y = screenHeight - Fonts.font.getHeight() - 3;
        if (left != null) {
            Fonts.font.drawString(g, left.label, 5, y, 0);
        }
        if (center != null) {
            Fonts.font.drawString(g, center.label, Game.centerX, y, 2);
        }
        if (right != null) {
            Fonts.font.drawString(g, right.label, screenWidth - 5, y, 1);
        }
    }
}
