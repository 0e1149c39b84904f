/*
 * Holds one high-score row, a score and a name, converts it to and from the stored form
 * name;score; and draws it as a numbered line.
 */
import javax.microedition.lcdui.Graphics;

public class ScoreEntry
{
    public long score = 0;
    public String name = Labels.DEFAULT_NAME;
    public int recordId = 0;
    
    public ScoreEntry(long s, String n)
    {
        score = s;
        name = n;
    }
    
    public ScoreEntry(String recordString)
    {
        
        String scoreString;
        
        // The text before the last ';' but one is the name and the text up to the next ';' is the
        // score, so "abc;120;" gives name abc and score 120, and a name may hold a ';'. A score
        // that does not parse as a long becomes 0.
        int endIndex = recordString.lastIndexOf(';', recordString.length() - 2);
        name = recordString.substring(0, endIndex);
        
        recordString = recordString.substring(endIndex + 1, recordString.length());
        endIndex = recordString.indexOf(";");
        scoreString = recordString.substring(0, endIndex);
        
        try
        {
            score = Long.parseLong(scoreString);
        }
        catch (NumberFormatException nfe)
        {
        }
        
    }
    
    public String toString()
    {
        return name + ";" + score  +";";
    }
    
    public void drawEntry(Graphics g, int top, int index)
    {
        g.drawString((index + 1) + ": " + name + " (" + score + ")", 0, top + 4, Graphics.LEFT | Graphics.TOP);
    }
}
