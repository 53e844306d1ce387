/*
 * Tests the Faces applet as the AppletViewer stub hosts it: a helper builds a viewer, which
 * attaches the stub and parameters, then calls init, and update or paint renders into a 400 by 400
 * image whose pixels are checked. The tests cover parameter fallbacks, face placement per style,
 * sizes, the drawing thread's timing, pausing, start and stop, colours and the scrollbars.
 * System.out is swapped for a buffer around each test so printed messages can be asserted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives Faces as the viewer in stubs/ hosts it; needs an X display (xvfb-run). */
public class FacesTest
{
    /**
     * JUnit makes a new instance for each test, so this holds the real stream for the After method
     * to put back.
     */
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void captureOutput()
    {
        // Autoflush sends each println to the buffer before a test reads it.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOutput()
    {
        System.setOut(console);
    }

    /** A Faces that notes the time of each repaint its thread asks for. */
    static class TimedFaces extends Faces
    {
        // Read while the thread may be suspended mid-add, so no lock is taken to read it.
        List<Long> repaints = new CopyOnWriteArrayList<>();

        /**
         * Records the time in nanoseconds before passing the request on; the timing and pause
         * tests count and space these.
         */
        public void repaint()
        {
            repaints.add(System.nanoTime());
            super.repaint();
        }
    }

    /**
     * The viewer's constructor sets the stub before init runs, so getParameter answers from
     * params; the window is never shown and start is not called, so tests that need the drawing
     * thread start it themselves. The generic type hands back a TimedFaces as one.
     */
    static <T extends Faces> T init(T faces, String... params)
    {
        new AppletViewer(faces, params);
        faces.init();
        return faces;
    }

    static Faces faces(String... params)
    {
        return init(new Faces(), params);
    }

    static BufferedImage update(Faces faces)
    {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        faces.update(image.getGraphics());
        return image;
    }

    /** The box around every pixel that is not black, or null when all are. */
    static Rectangle drawn(BufferedImage image)
    {
        Rectangle box = null;
        // The alpha byte is masked off because getRGB reports opaque pixels with it set; the box
        // grows by union one pixel at a time.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if ((image.getRGB(x, y) & 0xffffff) != 0)
                    box = (box == null) ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
        return box;
    }

    @Test
    public void viewerStartsTheAppletWithItsParameters() throws Exception
    {
        // main returns nothing, so the viewer is found as the showing frame; by then main has
        // called init, shown the window and called start.
        AppletViewer.main(new String[] {"width=300", "height=200", "style=left"});
        AppletViewer viewer = null;
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing())
                viewer = (AppletViewer) frame;
        Faces faces = (Faces) viewer.applet;
        try {
            assertEquals(300, faces.getWidth());
            assertEquals(200, faces.getHeight());
            assertTrue(faces.kicker.isAlive());
            assertTrue(out.toString().contains("Using left brain style."));
        }
        finally {
            // Stopping the thread and disposing the window keep this frame from showing in later
            // tests.
            faces.stop();
            viewer.dispose();
        }
    }

    @Test
    public void absentOrUnknownSettingsFallBack()
    {
        Faces faces = faces("width=400", "height=400");
        assertTrue(faces.useColor && !faces.useScrolls && faces.useRightBrainStyle);
        // Unrecognised values turn colour off and leave the scale and speed factors at 0.
        faces = faces("width=400", "height=400", "color=no", "size=huge", "speed=warp");
        assertFalse(faces.useColor);
        assertEquals(0, faces.scaleFactor);
        assertEquals(0, faces.speedFactor);
        // Without width, getParameter gives null and init throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> faces("height=400"));
    }

    @Test
    public void rightBrainStylePilesUpRandomSquareFaces()
    {
        Faces faces = faces("width=400", "height=400");
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // Over twenty draws each right-brain face is square, 50 to 149 wide, with its origin
        // inside the 400 area.
        for (int n = 0; n < 20; n++) {
            faces.update(image.getGraphics());
            assertEquals(faces.wDim, faces.hDim);
            assertTrue(faces.wDim >= 50 && faces.wDim <= 149);
            assertTrue(faces.xDim >= 0 && faces.xDim < 400 && faces.yDim >= 0 && faces.yDim < 400);
        }
        // update does not clear: outside the next face, the last one stays as it was.
        int[] last = image.getRGB(0, 0, 400, 400, null, 0, 400);
        faces.update(image.getGraphics());
        // One pixel is added to width and height because an outline drawn with the AWT covers
        // width plus one pixels.
        Rectangle next = new Rectangle(faces.xDim, faces.yDim, faces.wDim + 1, faces.hDim + 1);
        for (int x = 0; x < 400; x++)
            for (int y = 0; y < 400; y++)
                if (!next.contains(x, y))
                    assertEquals(last[y * 400 + x], image.getRGB(x, y));
    }

    @Test
    public void leftBrainStyleDrawsInGridCells()
    {
        // Left-brain faces sit in 50 pixel cells with origins at multiples of 50 from 0 to 350,
        // and all drawing stays within the cell's 51 pixels.
        Faces faces = faces("width=400", "height=400", "style=left");
        for (int n = 0; n < 20; n++) {
            Rectangle box = drawn(update(faces));
            assertTrue(faces.xDim % 50 == 0 && faces.xDim >= 0 && faces.xDim <= 350);
            assertTrue(faces.yDim % 50 == 0 && faces.yDim >= 0 && faces.yDim <= 350);
            assertTrue(new Rectangle(faces.xDim, faces.yDim, 51, 51).contains(box));
        }
    }

    @Test
    public void sizeSetsTheFaceWidthUnlessRandom()
    {
        // size=large fixes the width at 150 on every draw; size=random must give more than one
        // width in twenty draws.
        Faces faces = faces("width=400", "height=400", "size=large");
        for (int n = 0; n < 5; n++) {
            update(faces);
            assertEquals(150, faces.wDim);
        }
        faces = faces("width=400", "height=400", "size=random");
        Set<Integer> widths = new HashSet<>();
        for (int n = 0; n < 20; n++) {
            update(faces);
            widths.add(faces.wDim);
        }
        assertTrue(widths.size() > 1);
    }

    @Test
    public void fastSpeedDrawsEvery125ms() throws Exception
    {
        TimedFaces faces = init(new TimedFaces(), "width=400", "height=400", "speed=fast");
        faces.start();
        Thread.sleep(800);
        faces.stop();
        List<Long> times = faces.repaints;
        // The average gap in milliseconds between first and last repaint: seven gaps spanning 875
        // ms give 125. It must be at least 125 and under 166.
        long average = (times.get(times.size() - 1) - times.get(0)) / (times.size() - 1) / 1000000;
        assertTrue("every " + average + " ms", average >= 125 && average < 166);
    }

    @Test
    public void colourIsBrightAndRandomOrWhite()
    {
        // With color=false the sampled face pixel is white; with colour on, each of its channels
        // lies between 128 and 254.
        Faces faces = faces("width=400", "height=400", "mode=interactive", "color=false");
        BufferedImage image = update(faces);
        assertEquals(Color.white.getRGB(), image.getRGB(14, 101));
        faces = faces("width=400", "height=400", "mode=interactive");
        image = update(faces);
        Color colour = new Color(image.getRGB(14, 101));
        for (int channel : new int[] {colour.getRed(), colour.getGreen(), colour.getBlue()})
            assertTrue(channel >= 128 && channel <= 254);
    }

    @Test
    public void eachScrollbarSetsItsFeature()
    {
        // The scroll panel alternates a Label and a Scrollbar for each of the ten params, so bar i
        // is component 2i plus 1.
        Faces faces = faces("width=400", "height=400", "mode=interactive");
        for (int i = 0; i < 10; i++) {
            assertTrue(faces.scrollPanel.getComponent(2 * i) instanceof Label);
            Scrollbar bar = (Scrollbar) faces.scrollPanel.getComponent(2 * i + 1);
            // The last one is dragged fully right, to its feature's extreme of 127.
            bar.setValue(i < 9 ? 10 * i - 50 : bar.getMaximum());
            // The AWT turns the new event into a 1.0 one and posts it up to the applet.
            bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                                  AdjustmentEvent.TRACK, bar.getValue()));
            // Each param takes its bar's value: minus 50, minus 40 and so on up to 30, then 127.
            assertEquals(i < 9 ? 10 * i - 50 : 127, faces.params[i]);
        }
        assertTrue(out.toString().contains("The value is: -50"));
        assertFalse(update(faces).getRGB(14, 101) == 0);
    }

    @Test
    public void clickPausesThenResumes() throws Exception
    {
        // A click pauses the fast thread, so no repaint is asked for in the 500 ms after it; a
        // second click resumes drawing, and both messages are printed in that order.
        TimedFaces faces = init(new TimedFaces(), "width=400", "height=400", "speed=fast");
        faces.start();
        try {
            Thread.sleep(300);
            click(faces);
            int paused = faces.repaints.size();
            Thread.sleep(500);
            assertEquals(paused, faces.repaints.size());
            click(faces);
            Thread.sleep(500);
            assertTrue(faces.repaints.size() > paused);
            assertTrue(out.toString().contains("suspending Faces...\nresuming Faces..."));
        }
        finally {
            faces.stop();
        }
    }

    /**
     * A press at 10,10 is sent straight to the applet; with no listener on it, the AWT hands it to
     * the applet's handleEvent.
     */
    static void click(Faces faces)
    {
        faces.dispatchEvent(new MouseEvent(faces, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
    }

    @Test
    public void startRunsAndStopEndsTheDrawingThread() throws Exception
    {
        Faces faces = faces("width=400", "height=400");
        faces.start();
        // The thread is kept in a local because stop sets the field to null; join waits up to a
        // second for it to end.
        Thread kicker = faces.kicker;
        assertTrue(kicker.isAlive());
        faces.stop();
        kicker.join(1000);
        assertFalse(kicker.isAlive());
        assertNull(faces.kicker);
    }

    @Test
    public void paintDrawsTheFaceAtOnce()
    {
        // paint draws without waiting for the thread, and the face stays within the 201 pixel box
        // at 1,1.
        Faces faces = faces("width=400", "height=400", "mode=interactive");
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        faces.paint(image.getGraphics());
        assertFalse(image.getRGB(14, 101) == 0);
        assertTrue(new Rectangle(1, 1, 201, 201).contains(drawn(image)));
    }
}
