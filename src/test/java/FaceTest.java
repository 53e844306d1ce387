/*
 * Draws faces from Face into 160 by 160 images and checks single pixels, then checks that its
 * rectangle helpers reshape the Rectangle passed in. Each of the ten params, set alone to 127,
 * must change at least one pixel of the all-zero face.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class FaceTest
{
    Face face = new Face();

    /**
     * Blue marks the pixels DrawFace leaves untouched; red is set first so the test sees the face
     * drawn in the caller's colour.
     */
    BufferedImage draw(int[] params)
    {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.blue);
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.red);
        face.DrawFace(new Rectangle(0, 0, 160, 160), params, g);
        return image;
    }

    @Test
    public void drawsFaceInCallersColourOverBlackFill()
    {
        BufferedImage image = draw(new int[10]);
        // The 160 box is inset by its eighth, 20, to a 140 head at 10,10.
        assertEquals(Color.red.getRGB(), image.getRGB(10, 80));
        assertEquals(Color.red.getRGB(), image.getRGB(80, 10));
        assertEquals(Color.black.getRGB(), image.getRGB(25, 80));
        assertEquals(Color.blue.getRGB(), image.getRGB(5, 5));
        for (int i = 0; i < 10; i++) {
            int[] params = new int[10];
            params[i] = 127;
            BufferedImage shaped = draw(params);
            boolean changed = false;
            for (int x = 0; x < 160 && !changed; x++)
                for (int y = 0; y < 160 && !changed; y++)
                    changed = shaped.getRGB(x, y) != image.getRGB(x, y);
            assertTrue("params[" + i + "] shapes the face", changed);
        }
        // params[0] = 127 narrows the head by 10 and makes it taller by 10.
        BufferedImage narrow = draw(new int[] {127, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // A 130 wide head centred on 80 has its left edge at 15; a 150 tall one has its top at 5.
        assertEquals(Color.red.getRGB(), narrow.getRGB(15, 80));
        assertEquals(Color.red.getRGB(), narrow.getRGB(80, 5));
    }

    @Test
    public void reshapesRectanglesInPlaceAsTheCommentsSay()
    {
        Rectangle r = new Rectangle(7, 9, 40, 20);
        // The size is kept; the origin becomes 100 minus 20 and 50 minus 10.
        face.CenterRectOverPoint(r, new Point(100, 50));
        assertEquals(new Rectangle(80, 40, 40, 20), r);

        assertEquals(new Point(2, 0), face.GetCenter(new Rectangle(0, 0, 5, 1)));

        // A param of 127 reaches the full scale of 20, and 64 reaches about half of it.
        assertEquals(10, face.ScaleChar(64, 20));
        assertEquals(-20, face.ScaleChar(-127, 20));

        r = new Rectangle(0, 0, 100, 60);
        face.InsetRect(r, 10, 20);
        assertEquals(new Rectangle(5, 10, 90, 40), r);
        face.InsetRect(r, -10, -20);
        assertEquals(new Rectangle(0, 0, 100, 60), r);
        // Insetting the width to zero also empties the height, leaving a point at the old centre,
        // 50,30.
        face.InsetRect(r, 100, 0);
        assertEquals(new Rectangle(50, 30, 0, 0), r);

        // Negative sizes come out as their magnitudes.
        face.SetRect(r, 3, 4, -30, -40);
        assertEquals(new Rectangle(3, 4, 30, 40), r);
        face.OffsetRect(r, -3, 6);
        assertEquals(new Rectangle(0, 10, 30, 40), r);

        // A new image is all black, so non-white pixels are untouched: the frame marks only the
        // edge, and the paint fills inside the box.
        BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        face.FrameOval(new Rectangle(0, 0, 40, 40), g);
        assertEquals(Color.white.getRGB(), image.getRGB(0, 20));
        assertNotEquals(Color.white.getRGB(), image.getRGB(20, 20));
        face.PaintOval(new Rectangle(0, 0, 40, 40), g);
        assertEquals(Color.white.getRGB(), image.getRGB(20, 20));
        assertNotEquals(Color.white.getRGB(), image.getRGB(45, 45));
    }
}
