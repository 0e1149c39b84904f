/*
 * Serves as the MIDlet entry point. The constructor fills the label strings, opens the user store
 * and the high-score table, loads the shared images and builds the menu, and startApp then shows
 * that menu. The other screens reach the display, the current game, the scores and the last
 * entered name through static fields of this class, so the constructor must run before any of them
 * is used.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Macho extends MIDlet {    

    static Display display;
    
    static Macho instance;
    public static GameScreen game;
    public static LevelIntroCanvas intro;
    public static MenuCanvas menu;
    public static ScoreStore userStore;
    public static HighScores scores;
    public static String lastName = "";
    
    
    public static Image smiley1, smiley2, smiley3, background, panel;
    
    public Macho()
    {
        lastName = Labels.DEFAULT_NAME;
        Labels.init();
        
        // The user store is opened under a fixed name, and ResultForm later overwrites its record
        // 1 with the last entered name.
        userStore = new ScoreStore("bg-user1");
        scores = new HighScores("bg-s4");
        // Assigned again because the first assignment ran before Labels.init filled DEFAULT_NAME.
        lastName = Labels.DEFAULT_NAME;
        
        instance = this;
        
        try
        {
            
            background = Image.createImage(GameConfig.resourceDir + "bg1.png");
            panel = Image.createImage(GameConfig.resourceDir + "panel.png");
            smiley1 = Image.createImage(GameConfig.resourceDir + "smiley.png");
            smiley2 = Image.createImage(GameConfig.resourceDir + "smiley2.png");
            smiley3 = Image.createImage(GameConfig.resourceDir + "smiley3.png");
            
        }catch(IOException e) {}
        
        menu = new MenuCanvas(this);
        
        System.gc();
        try{Thread.sleep(1000); }catch(InterruptedException ex){}
        
    }
    
    public void startApp() {
        display = Display.getDisplay(this);
        
        display.setCurrent(menu);
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
        
    }
    
    public static void exitGame()
    {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}
