/*
 * Shows the high-score model as a scrolling list: a blue title bar, then entries from topIndex
 * down until the given height is filled, with up and down arrow images when rows lie off screen.
 * paint records whether more rows exist above or below, and keyPressed reads those flags, so
 * scrolling follows the last paint. The OK command returns to the menu, and each new instance
 * registers itself as ListCanvas.current.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ListCanvas extends Canvas implements CommandListener {

    private static int bigHeight = 200;
    private static int bigWidth = 200;
    private static int hugeSize = 200;
    private static int smallHeight = 140;
    private static int smallWidth = 140;
    private static int smallSize = 140;
    /**
     * Labelled OK but works as a back action: commandAction switches the display to
     * MenuCanvas.instance.
     */
    private Command backCommand = new Command(Labels.OK_LABEL, Command.OK, 1);
    private int topIndex = 0;
    private Image upImage;
    private Image downImage;
    /**
     * Written by paint and read by keyPressed; both start false, so scroll keys do nothing before
     * the first paint.
     */
    private boolean moreBelow = false;
    private boolean moreAbove = false;

    private HighScores model;
    private String title;
    private int rowHeight;
    private int height;
    private Font font;
    public static ListCanvas current;

    public ListCanvas(HighScores model, int rowHeight, String title, int height) {
        this.model = model;
        this.title = title;
        this.rowHeight = rowHeight;
        this.height = height;
        setCommandListener(this);
        current = this;
        try {
            loadImages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadImages() throws Exception {
        // The command is added before the images load, so it stays present even if createImage
        // throws and the constructor catches it.
        addCommand(backCommand);
        upImage = Image.createImage("/up.png");
        downImage = Image.createImage("/down.png");
    }

    public void commandAction(Command cmd, Displayable disp) {
        if (cmd == backCommand) {
            Macho.display.setCurrent(MenuCanvas.instance);
        }
    }

    protected void paint(Graphics g) {
        // The font is set only when non-null; otherwise the Graphics default stays.
        if (font != null) {
            g.setFont(font);
        }
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        g.setColor(0, 0, 255);
        g.fillRect(0, 0, g.getClipWidth(), rowHeight);
        g.setColor(255, 255, 255);
        g.drawString(title, g.getClipWidth() / 2, 1, Graphics.HCENTER | Graphics.TOP);
        // Rows start one pixel below the title bar, and each entry is drawn two pixels above its
        // slot top.
        int yPosition = rowHeight + 1;

        boolean stripe = true;

        int i;
        for (i = topIndex; i < model.entries.size(); i++) {
            ScoreEntry entry;
            entry = (ScoreEntry) model.entries.elementAt(i);
            g.setColor(0, 0, 0);
            stripe = !stripe;
            entry.drawEntry(g, yPosition - 2, i);
            yPosition += rowHeight;

            // Stops once the next row would cross height - rowHeight; e.g. rowHeight 20 and height
            // 200 draw rows at 21 through 161, then yPosition 181 > 180 breaks, leaving i at the
            // last drawn index.
            if (yPosition > height - rowHeight) {
                break;
            }
        }

        if (topIndex > 0) {
            g.drawImage(upImage, g.getClipWidth() - 7, g.getClipHeight() / 2 - 10, Graphics.TOP | Graphics.LEFT);
            moreAbove = true;
        } else {
            moreAbove = false;
        }

        // After a break, i is the last drawn row, so any entries beyond it mean more below; the
        // down arrow sits 20 pixels under the up arrow, 7 pixels from the right edge.
        if (model.entries.size() > i + 1) {
            g.drawImage(downImage, g.getClipWidth() - 7, g.getClipHeight() / 2 + 10, Graphics.TOP | Graphics.LEFT);
            moreBelow = true;
        } else {
            moreBelow = false;
        }
    }

    public void keyPressed(int keyCode) {
        int gameAction = this.getGameAction(keyCode);
        switch (gameAction) {
            case UP:
                // Scrolls one row at a time, and only when the last paint showed the matching
                // arrow.
                if (moreAbove && topIndex > 0) {
                    topIndex--;
                    repaint();
                }
                break;
            case DOWN:
                if (moreBelow && topIndex < model.entries.size()) {
                    topIndex++;
                    repaint();
                }
                break;
        }
    }
}
