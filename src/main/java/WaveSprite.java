/*
 * Draws an image centred on a point and bobs it vertically through a 12-step offset cycle,
 * advancing one step per draw call and wrapping back to the first.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WaveSprite
{
    private int[] offsets = new int[] {
        0, 2, 4, 5, 4, 2,
        0, -2, -4, -5, -4, -2};
    int frame;
    Image image;
    
    public WaveSprite(Image image, int initialFrame)
    {
        this.image = image;
        this.frame = initialFrame;
    }
    
    public void draw(Graphics g, int x, int y)
    {
        y += offsets[frame++];
        if(frame == offsets.length) frame = 0;
        g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
    }
}
