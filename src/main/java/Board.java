/*
 * Splits a picture into a 3x3 grid of cells, each given one piece, and tracks the cell currently
 * highlighted with a point value, plus a hand cursor. selectCell marks a cell active and shows a
 * ScorePopup over it. moveHand puts the cursor on a cell and dismisses that cell if it is the
 * selected one. isSolved reports true once no cell is still visible. The cell array and the popup
 * are static, so each new Board replaces them everywhere.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Board
{
    public static ScorePopup hint;
    public static Cell[][] cells;
    private Cell selectedCell;
    
    public static Image handImage;
    private int selectedColumn, selectedRow;
    
    private boolean handVisible = false;
    private int handX = 0, handY = 0;
    public Board(Image image, int width, int height, int color)
    {
        
        Image[] pieces;
        
        Cell.CELL_WIDTH = GameConfig.cellWidth;
        Cell.CELL_HEIGHT = GameConfig.cellHeight;
        
        // cells is indexed [column][row] here, because the inner loop over j steps x by
        // CELL_WIDTH, so cells[1][0] is the second cell of the top row.
        cells = new Cell[3][3];
        pieces = splitImage(image, 3, 3);
        
        int indexCounter = 0;
        
        int startX = 0;
        int startY = 0;
        
        for(int i = 0;i < 3; i++)
        {   
            for(int j = 0;j < 3; j++)
            {
                indexCounter++;
                // Cells are numbered 1 to 9 in reading order, matching the order in which
                // splitImage returns the pieces.
                cells[j][i] = new Cell(pieces[indexCounter - 1], startX, startY, indexCounter, color);
                startX += Cell.CELL_WIDTH;
            }
            startX = 0;
            startY += Cell.CELL_HEIGHT;
        }
        
        try
        {
            handImage = Image.createImage(GameConfig.resourceDir + "hand.png");
        }catch(IOException e)
        {
            e.printStackTrace();
        }
        
    }
    public Image[] splitImage(Image image, int cols, int rows)
    {
        Image[] tiles = new Image[cols*rows];
        
        int cw = Cell.CELL_WIDTH;
        int ch = Cell.CELL_HEIGHT;
        
        int index = 0;
        
        for(int i = 0; i < rows; i++)
        {
            for(int j = 0; j < cols; j++)
            {
                // Each piece is cut by drawing the whole picture into a cell-sized image, shifted
                // left and up by the piece's offset. With the default 42x33 cells, column 2, row 1
                // draws it at (-84, -33).
                tiles[index] = Image.createImage(cw, ch);
                Graphics g = tiles[index].getGraphics();
                g.setClip(0,0,cw,ch);
                
                if(image != null)
                {
                    g.drawImage(image,-(j * cw), -(i*ch), Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    // Without a picture, each piece just shows its row/column label.
                    g.drawString(i + "/" + j, 0, 0, Graphics.TOP | Graphics.LEFT);
                }
                index++;
            }
        }
        return tiles;
    }
    
    public synchronized void paint(Graphics g)
    {
        for(int i = 0;i < 3; i++)
        {   
            for(int j = 0;j < 3; j++)
            {
                try {
                    cells[i][j].draw(g);
                } catch(NullPointerException ne) { }
            }
        }
        
        if(handVisible)
        g.drawImage(handImage, handX, handY, Graphics.LEFT | Graphics.TOP);
        
        if(hint != null)
        {
            hint.paint(g);
        }
    }
    
    public boolean isSolved()
    {
        for(int j = 0;j < 3; j++)
        {   
            for(int k = 0;k < 3; k++)
            {
                if(cells[j][k].isVisible()) return false;
            }
        }
        
        return true;
    }
    
    public synchronized void clearSelection()
    {
        handVisible = false;
        hint = null;
        if(selectedCell != null) {
            selectedCell.setActive(false);
        }
    }
    
    public boolean isCellOpen(int x, int y)
    {
        return cells[x][y].isVisible();
    }
    
    public synchronized void selectCell(int x, int y, int value)
    {
        selectedColumn = x;
        selectedRow = y;
        
        cells[x][y].setActive(true);
        selectedCell = cells[x][y];
        
        hint = new ScorePopup(value,selectedCell.getX(),selectedCell.getY());
        
        GameConfig.playSound();
    }
    
    public synchronized void moveHand(int x, int y)
    {
        // x sets the column offset and y the row offset, so (2, 1) puts the hand at (84, 33) with
        // the default cell size.
        handX = x * Cell.CELL_WIDTH;
        handY = y * Cell.CELL_HEIGHT;
        handVisible = true;
        
        if(selectedCell != null && selectedColumn == x && selectedRow == y)
        {selectedCell.dismiss(); }
        Macho.game.repaint();
    }
}
