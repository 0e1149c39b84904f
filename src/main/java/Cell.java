/*
 * Represents one board square and paints it in one of three ways: a bevelled coloured tile with
 * its number while visible and inactive, the shared Board.hint while visible and active, or its
 * stored image once hidden. Dismissing an active cell hides it, then calls Board.hint, GameConfig
 * and the game canvas in that order.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Cell {
    /**
     * Static and mutable, so every cell shares one size, and draw uses it for the tile and edge
     * lengths.
     */
    public static int CELL_WIDTH = 20;
    public static int CELL_HEIGHT = 20;
    public int x;
    public int y;
    private int value;
    private Image image;
    private boolean visible = true;
    private boolean active = false;
    private int color;

    public Cell(Image image, int x, int y, int value, int color) {
        // Without an image, a blank CELL_WIDTH by CELL_HEIGHT image is built with a one-pixel
        // black border and the cell's x coordinate in its top-left corner; the minus 1 keeps the
        // rectangle inside the image.
        if (image == null) {
            image = Image.createImage(CELL_WIDTH, CELL_HEIGHT);
            Graphics pens = image.getGraphics();
            pens.setColor(0, 0, 0);
            pens.drawRect(0, 0, pens.getClipWidth() - 1, pens.getClipHeight() - 1);
            pens.drawString(Integer.toString(x), 1, 1, Graphics.TOP | Graphics.LEFT);
        }

        this.image = image;
        this.x = x;
        this.y = y;
        this.value = value;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void draw(Graphics g) {
        if (visible) {
            if (active) {
                Board.hint.paint(g);
            } else {
                g.setColor(color);
                g.fillRect(x, y, CELL_WIDTH, CELL_HEIGHT);
                // Light top and left edges with dark bottom and right edges give a raised look;
                // the minus 1 puts each edge on the cell's last pixel, e.g. a 20-pixel cell at x
                // 40 ends at 59.
                g.setColor(128, 128, 255);
                g.drawLine(x, y, x + CELL_WIDTH - 1, y);
                g.drawLine(x, y, x, y + CELL_HEIGHT - 1);

                g.setColor(0, 0, 64);
                g.drawLine(x + CELL_WIDTH - 1, y, x + CELL_WIDTH - 1, y + CELL_HEIGHT - 1);
                g.drawLine(x, y + CELL_HEIGHT - 1, x + CELL_WIDTH - 1, y + CELL_HEIGHT - 1);

                g.setColor(0, 0, 0);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, GameConfig.bodyFont, Font.SIZE_LARGE));
                g.drawString(Integer.toString(value), x + CELL_WIDTH / 2, y + GameConfig.cellHeight / 7, Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            // A hidden cell still paints, drawing its stored image at its position.
            g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
        }
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void dismiss() {
        // Only an active cell can be dismissed; on an inactive one the call does nothing.
        if (active) {
            visible = false;
            Board.hint.collect();
            GameConfig.reset();
            Macho.game.repaint();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}
