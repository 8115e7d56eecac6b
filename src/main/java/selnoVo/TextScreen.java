/*
 * Shows one page of lines. Each of the three setters replaces the whole line list and resets the
 * marked row. setText wraps free text to the screen width less 20 pixels. setItems turns records
 * into numbered rows. setEntries lists reward messages, marks the winner, activates the screen and
 * pops up the winner's message. paint draws each line one row apart and highlights the marked row
 * before the base screen paints on top.
 */
package selnoVo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Fonts;
import unnamed.LocaleText;
import unnamed.MenuItem;
import unnamed.TextRecord;

/**
 * A page of text lines from the server (a notice, the ranking, the lucky draw), with a key back
 * to the main menu. The lucky draw marks the winning entry and shows its reward text.
 */
public final class TextScreen extends BaseScreen {
    private Vector lines = new Vector();
    /**
     * -1 means no row is highlighted; paint compares this with each line index.
     */
    private int marked = -1;
    RewardMessage reward;

    public TextScreen() {
        rightSoftKey = new MenuItem(LocaleText.rightKeyLabel(), new unnamed.ReturnToMainScreenAction());
    }

    public final void setText(String text) {
        lines = new Vector();
        String[] split = Fonts.smallFont.splitLines(text, screenWidth - 20);
        for (int i = 0; i < split.length; i++) {
            lines.addElement(split[i]);
        }
        marked = -1;
    }

    public final void setItems(Vector records) {
        lines = new Vector();
        for (int i = 0; i < records.size(); i++) {
            TextRecord record = (TextRecord) records.elementAt(i);
            lines.addElement(record.first + ". " + record.second + "  " + record.third);
        }
        marked = -1;
    }

    public final void setEntries(Vector entries, byte winner) {
        lines = new Vector();
        for (int i = 0; i < entries.size(); i++) {
            lines.addElement(((RewardMessage) entries.elementAt(i)).message);
        }
        marked = winner;
        // winner must be a valid index into entries, or elementAt throws before the screen is
        // activated.
        reward = (RewardMessage) entries.elementAt(winner);
        activate();
        Game.showMessage(reward.message);
    }

    public final void paint(Graphics g) {
        clearBackground(g);
        for (int i = 0; i < lines.size(); i++) {
            if (i == marked) {
                g.setColor(0xFFFF36);
                g.fillRect(0, 8 + i * lineHeight, screenWidth, lineHeight);
            }
            Fonts.smallFont.drawString(g, (String) lines.elementAt(i), 10, 10 + i * lineHeight, 0);
        }
        super.paint(g);
    }
}
