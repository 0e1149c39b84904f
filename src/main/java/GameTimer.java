/*
 * Counts a time span down in real time and draws what remains as minutes:seconds. tick subtracts
 * the wall-clock time elapsed since the last tick or since construction. It sets expired once the
 * remainder would drop below zero, so it has to be called regularly.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;

public class GameTimer {
    
    Date date;
    Calendar calendar;
    String text;
    long startTime;
    boolean expired = false;
    
    public GameTimer(long time)
    {
        date = new Date(time);
        calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
        startTime = System.currentTimeMillis();
    }
    
    public void drawTime(Graphics g, int x, int y, int anchor)
    {   
        
        // Seconds below 10 get a leading zero, so 2 minutes 5 seconds shows as 2:05.
        if(calendar.get(Calendar.SECOND) >= 10)
        {
            text = calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        }
        else
        { 
            text = calendar.get(Calendar.MINUTE) + ":0" + calendar.get(Calendar.SECOND);
        }
        
        g.drawString(text, x, y, anchor);
    }
    
    public boolean isExpired()
    {
        
        return expired;
    }
    
    public void tick()
    {
        if(date.getTime() - (System.currentTimeMillis() - startTime) < 0)
        {
            expired = true;
        }
        date.setTime(date.getTime() - (System.currentTimeMillis() - startTime));
        calendar.setTime(date);
        startTime = System.currentTimeMillis();
    }
}
