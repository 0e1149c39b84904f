/*
 * Gathers the game's tunable values in static fields: screen and cell sizes, per-level point and
 * time tables, and picture names. It also has small helpers to beep and to draw the counter and
 * the timer in the bottom corners of the screen.
 */
import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameConfig
{
    public static int boardColumns = 10;
    public static int boardRows = 10;
    public static String resourceDir = "/";
    public static int screenWidth = 128;
    public static int screenHeight = 128;
    public static int cellGap = 28;
    public static int tileSize = 18;
    public static int buttonHeight = 14;
    public static int borderWidth = 2;
    public static int iconSize = 11;
    public static String[] backgroundNames = {"bg1", "bg2", "bg3", "bg4", "bg5"};
    public static int cellWidth = 42;
    public static int cellHeight = 33;
    public static int minLevel = 2;
    public static int startLevel = 1;
    public static int fontSize = Font.SIZE_SMALL;
    public static int bodyFont = Font.STYLE_BOLD;
    public static int panelAlignment = 2;
    
    /**
     * 3*60*1000 is three minutes in milliseconds, the same unit levelTimes uses.
     */
    public static long maxTime = 3*60*1000;
    public static int timeLimit = 600;
    public static int maxMoves = 80;
    
    public static int colors[] = new int[]
    {   
        0x0113FF,
        0x01FF1F,
        0xFF011F,
        0xFF01C0,
        0x99CCFF
    };
    
    public static int levelDelays[] = new int[]
    {   
       800, 
       700,
       600, 
       500, 
       400, 
       
    };
    
    /**
     * One time per level in milliseconds, shrinking by 20 seconds each level from 180000 (three
     * minutes) down to 100000.
     */
    public static long levelTimes[] = new long[] {
        
        180000L,
        160000L,
        140000L,
        120000L,
        100000L
        
    };
    
    /**
     * Also serves as the level count, because LevelIntroCanvas ends the game when the next index
     * would equal this length.
     */
    public static String[] levelImageNames = {
        "secondlevel", "thirdlevel", "fourthlevel", "fifthlevel", "youwin"
    };
    
    public static void playSound()
    {
        // A 500 Hz tone lasting 50 ms, played once at full gain.
        Sound sound = new Sound(500, 50);
        sound.setGain(100);
        sound.play(1);
    }
    
    public static void reset()
    {
    }
    
    public static void drawCounter(Graphics g, int counter)
    {
        g.drawString(Integer.toString(counter), screenWidth, screenHeight - 2, Graphics.RIGHT | Graphics.BOTTOM);
    }
    
    public static void drawTimer(Graphics g, GameTimer t)
    {
        t.drawTime(g, 15, screenHeight - 2, Graphics.LEFT | Graphics.BOTTOM);
    }
    
    public static int getBackgroundCount()
    {
        return backgroundNames.length;
    }
}
