/*
 * Shows the title picture centred on a black screen with four commands. They exit the MIDlet, show
 * help in an alert that waits for dismissal, start a fresh GameScreen, or open a ListCanvas of the
 * high scores. The canvas stores itself in the static instance field so that other screens, such
 * as ResultForm, can return to it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuCanvas extends Canvas implements CommandListener
{
    
    public static MenuCanvas instance;
    
    private Command exitCommand;
    private Command helpCommand;
    private Command startCommand;
    private Command resultsCommand;
    
    private Macho app;
    private Alert helpAlert;
    private Image titleImage;
    private int imageX, imageY;
    
    MenuCanvas(Macho app)
    {
        try
        {
            titleImage = Image.createImage(GameConfig.resourceDir + "titel.png");
        }catch(IOException ioe){}
        
        this.app = app;
        
        exitCommand = new Command(Labels.EXIT_LABEL, Command.EXIT, 1);
        helpCommand = new Command(Labels.HELP_LABEL, Command.HELP, 1);
        startCommand = new Command(Labels.START_LABEL, Command.SCREEN, 1);
        resultsCommand = new Command(Labels.RESULTS_LABEL, Command.SCREEN, 1);
        helpAlert = new Alert(Labels.HELP_LABEL);
        helpAlert.setTimeout(Alert.FOREVER);
        helpAlert.setString("Cel' igry: otkryt' vse kvadraty. Klavishami 1-9 uspevaite nazhat' na tu chast' polya, v kotoroy poyavlyaetsya  kolichestvo ochkov. Esli Vy uspevaete, to dannaya chast' polya otkryvaet kartinku, kotoraya nahoditsya za ney, a ochki pripluysovyvauytsya. Kogda vse 9 chastey otkryty, Vy perehodite na novyi uroven'. Vremya ogranicheno. S kazhdym novym urovnem vremya umen'shaetsya.");
        
        addCommand(exitCommand);
        addCommand(helpCommand);
        addCommand(startCommand);
        addCommand(resultsCommand);
        setCommandListener(this);        
        
        // Centres the title, so a 100x60 image on a 128x128 canvas sits at (14, 34). A title
        // larger than the canvas is pinned to the top-left by the clamps below.
        imageX = (getWidth() - titleImage.getWidth()) / 2;
        imageY = (getHeight() - titleImage.getHeight())/ 2;
        
        if(imageY < 0) imageY = 0;
        if(imageX < 0) imageX = 0;
        // Set last, after the commands and the title position are ready.
        instance = this;
    }
    
    protected void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        g.drawImage(titleImage, imageX, imageY, Graphics.TOP | Graphics.LEFT);
    }
    
    public void commandAction(Command c, Displayable d)
    {        
        if (c == exitCommand)
        {
            // exitGame is static; it destroys the instance held in Macho and notifies the
            // platform.
            app.exitGame();
        }
        else if(c == helpCommand)
        {
            app.display.setCurrent(helpAlert);
            
        }
        else if (c == startCommand)
        {
            // Each start builds a new GameScreen and stores it in Macho.game, where
            // LevelIntroCanvas later finds it.
            app.game = new GameScreen();
            app.display.setCurrent(app.game);
        }
        else if(c == resultsCommand)
        {
            ListCanvas list = new ListCanvas(Macho.scores, 18, Labels.HIGHSCORE_LABEL, 91);
            app.display.setCurrent(list);
        }
        
    }
}
