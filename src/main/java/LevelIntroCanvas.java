/*
 * Shows a full-screen interstitial between levels or after the game ends. In mode 1 it draws the
 * given image with the next level's picture bobbing over it, and in any other mode it shows only
 * the game-over picture. A background thread repaints it about every 50 ms so the WaveSprite
 * animates. The FIRE key stops the thread and moves on: to the result form after the last level,
 * to the next level otherwise, or back to the menu in mode 2. Level progress is read from and
 * written to the static GameScreen.levelIndex.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelIntroCanvas
        extends ThreadedCanvas implements CommandListener
{
    
    private boolean finished = false;
    Image image;
    WaveSprite animation;
    private Image buffer = null;
    private Graphics screen;
    
    /**
     * 1 selects the level-intro behaviour and 2 the game-over behaviour, as used by loadAnimation,
     * paint and keyPressed.
     */
    int mode;
    
    public LevelIntroCanvas(Image image, int mode)
    {
        this.mode = mode;
        this.image = image;
        
        finished = false;
        
        try
        {
            loadAnimation();
            
            System.gc();
            Thread.sleep(200);
            
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }        
    }
    
    private void loadAnimation() throws Exception
    {   
        try
        {
            if(mode == 1)
            {
                // The picture is chosen by the current level index, so levelIndex must be within
                // levelImageNames when this runs.
                animation = new WaveSprite(Image.createImage(GameConfig.resourceDir + GameConfig.levelImageNames[GameScreen.levelIndex] + ".png"), 1);
            }
            else
            {
                animation = new WaveSprite(Image.createImage(GameConfig.resourceDir + "gameover.png"), 1);
            }
        }catch(IOException e1) {}
        
        
    }
    
    public void commandAction(Command c, Displayable d)
    {
    }
    
    protected void paint(Graphics g)
    {
        screen = g;
        
        
        if (buffer != null)
        {
            g = buffer.getGraphics();
            
        }
        
        g.setColor(0,0,0);
        g.fillRect(0,0, GameConfig.screenWidth, GameConfig.screenHeight);
        
        if(mode == 1)
        {
            g.drawImage(image, GameConfig.screenWidth/2, GameConfig.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
        }
        animation.draw(g, GameConfig.screenWidth/2, GameConfig.screenHeight/2);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, GameConfig.fontSize));
        
        
        g.setColor(0,0,0);
        // The same text is drawn twice, first in black one pixel right and down, then in yellow,
        // to give it a drop shadow.
        g.drawString("Nazhmite 5", GameConfig.screenWidth/2 + 1, 1, Graphics.HCENTER | Graphics.TOP);
        
        g.setColor(255,255,0);
        
        g.drawString("Nazhmite 5", GameConfig.screenWidth/2, 0, Graphics.HCENTER | Graphics.TOP);
        
        if (g != screen)
        {
            screen.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
    }
    
    public void run()
    {
        Thread current = Thread.currentThread();
        
        while (gameThread == current)
        {
            
            repaint();
            
            try
            {
                Thread.sleep(50L);
                repaint();
            }
            catch (InterruptedException ie)
            {
                ie.printStackTrace();
            }
            
        }
        
    }
    
    public void keyPressed(int keyCode)
    {
        int action = getGameAction(keyCode);
        
        // finished stops a second FIRE press from acting again after the thread has already been
        // stopped.
        if(finished) return;
        switch(action)
        {
            case FIRE:   
                finished = true;
                stopThread();
                if(mode == 1)
                {
                    // When the level just finished is the last entry of levelImageNames, the score
                    // in GameScreen.score goes to a ResultForm and the level index is reset. With
                    // five names, for example, index 4 ends the game.
                    if(GameScreen.levelIndex + 1 == GameConfig.levelImageNames.length)
                    {
                        ResultForm rf = new ResultForm(GameScreen.score);
                        Macho.display.setCurrent(rf);
                        GameScreen.levelIndex = 0;
                    }
                    else
                    {
                        Macho.game.nextLevel();
                        Macho.game.startThread();
                        Macho.display.setCurrent(Macho.game);
                        
                    }
                    
                }
                else if(mode == 2)
                {
                    Macho.display.setCurrent(Macho.menu);
                    GameScreen.levelIndex = 0;
                }
                
                break;
        }
        
    }
    
    
}
