/*
 * Shows the point value offered on a board cell: a smiley picture until it is collected, then the
 * points in red at the centre of the cell. collect adds the points to GameScreen.score only once,
 * however often it is called.
 */
import javax.microedition.lcdui.Graphics;

public class ScorePopup
{
    public static int TYPE_SMILEY1 = 1;
    public static int TYPE_SMILEY2 = 2;
    public static int TYPE_SMILEY3 = 3;
    private boolean collected = false;
    private int type;
    private int points;
    int x, y;
    
    public ScorePopup(int type, int x, int y)
    {
        this.type = type;
        // Points are ten per type, so the three smiley types are worth 10, 20 and 30.
        this.points = this.type * 10;
        this.x = x;
        this.y = y;
        
    }
    
    public void collect()
    {
        if(!collected) {
            collected = true;
            GameScreen.score += points;
        }   
    }
    
    public void paint(Graphics g)
    {
        if(collected)
        {
            g.setColor(255,0,0);
            // Offset by half a cell, since x and y are the top-left corner of the cell.
            g.drawString(Integer.toString(points), x + Cell.CELL_WIDTH/2, y + Cell.CELL_HEIGHT/2, Graphics.HCENTER | Graphics.BASELINE);
        }
        else
        {
            if(type == TYPE_SMILEY1)
            {
                g.drawImage(Macho.smiley1, x, y, Graphics.TOP | Graphics.LEFT);
            }
            else if(type == TYPE_SMILEY2)
            {
                g.drawImage(Macho.smiley2, x, y, Graphics.TOP | Graphics.LEFT);
            }
            else if(type == TYPE_SMILEY3)
            {
                g.drawImage(Macho.smiley3, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
    
}
