/*
 * Applet that shows Chernoff faces in one of two modes chosen by applet parameters read in init.
 * In both modes a background thread calls repaint at a rate set by speedFactor. In automatic mode
 * each update picks a random box, ten random feature values and a random color, then hands them to
 * Face.DrawFace. In interactive mode ten scrollbars write the feature values, and each update
 * redraws a face in a fixed box. A mouse click suspends or resumes the thread, and because update
 * is overridden without clearing, new faces are drawn over earlier ones.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;

public class Faces extends Applet implements Runnable
{
      /**
       * Ten feature values in -127..127, in the order DrawFace reads them. They stay zero until
       * randomized or set by a scrollbar.
       */
      int[] params = new int[10];  
      Point   thePt;
      Face f = new Face();

      Thread  kicker;
      /**
       * Face bounding box. It is set again in every update because DrawFace shrinks it in place.
       */
      Rectangle Chernoff = new Rectangle (0,0,0,0);   

      /**
       * paused is 0 while running and 1 while the thread is suspended; only a mouse click changes
       * it.
       */
      int     paused;                // Paused?
      /**
       * 0 means a random size; 1 to 3 give square faces 1 to 3 eighths of the applet width.
       */
      int     scaleFactor;           //  For non-random scaling.. 
      /**
       * 0 to 3; run sleeps 500/(speedFactor+1) ms, giving 500, 250, 166 or 125 ms.
       */
      int     speedFactor;           //  Speed of updates. 
      int     AppletHeight;
      int     AppletWidth;    //  Size of the applet. Width and height.
 
      /**
       * Position and size of the latest right-style random box; only automatic mode sets them.
       */
      int xDim, yDim, wDim, hDim = 0;

      boolean    useColor;

      /**
       * true scatters faces anywhere with a size from scaleFactor; false places faces one eighth
       * of each dimension in size on an 8x8 grid.
       */
      boolean    useRightBrainStyle;     // Left or right convention?     
      boolean    useScrolls;

      Scrollbar  s0;
      Scrollbar  s1;
      Scrollbar  s2;
      Scrollbar  s3;
      Scrollbar  s4;
      Scrollbar  s5;
      Scrollbar  s6;
      Scrollbar  s7;
      Scrollbar  s8;
      Scrollbar  s9;

      Label      l0;
      Label      l1; 
      Label      l2;
      Label      l3;
      Label      l4;
      Label      l5; 
      Label      l6;
      Label      l7; 
      Label      l8;
      Label      l9; 

      Panel  scrollPanel;
      Panel  facePanel;

    /**
     * When color, mode, style, size or speed is absent, init chooses color, automatic mode, right
     * style, random size and a 500 ms delay. An unrecognized color turns color off, and an
     * unrecognized size or speed leaves its factor at 0.
     */
    public void init()
    {
        System.out.println("\n\nChernoff Faces Applet.\nCopyright " +
                           "\251" +
                           "1996-8 Pat Example.");
        System.out.println("All Rights Reserved.\n");

        setLayout(new BorderLayout(100, 100));
        setBackground(Color.black);
        setForeground(Color.white);

        String useColorParam = getParameter("color");
        if ((useColorParam == null) || (useColorParam.equalsIgnoreCase("true")))   {
           useColor = true;
           System.out.println("Using color.");
        }
        else {  
           useColor = false;
           System.out.println("Not using color.");
        }

        String modeParam = getParameter("mode");
        // Any mode value other than auto selects the interactive branch that builds the
        // scrollbars.
        if ((modeParam == null) ||
        (modeParam.equalsIgnoreCase("auto"))) {
           useScrolls = false;
           System.out.println("Using automatic mode...");

           String styleParam = getParameter("style");
           if ((styleParam == null) ||
           (styleParam.equalsIgnoreCase("right"))) {
              useRightBrainStyle = true;
              System.out.println("Using right brain style.");
            }
            else {
              useRightBrainStyle = false;
              System.out.println("Using left brain style.");
           }
           String faceSizeParam = getParameter("size");
           if ((faceSizeParam == null) ||
           (faceSizeParam.equalsIgnoreCase("random"))) {
              scaleFactor = 0;
           }
           else if (faceSizeParam.equalsIgnoreCase("small"))  {
              scaleFactor = 1;
           }
           else if (faceSizeParam.equalsIgnoreCase("medium")) {
              scaleFactor = 2;
           }
           else if (faceSizeParam.equalsIgnoreCase("large"))  {
              scaleFactor = 3;
           }
           System.out.println("The faces will be " + faceSizeParam);
           System.out.println("scaleFactor: " + scaleFactor);

           String speedParam = getParameter("speed");
           if ((speedParam == null) ||
           (speedParam.equalsIgnoreCase("random")))  {
              speedFactor = 0;
           }
           else if (speedParam.equalsIgnoreCase("slow"))   {
              speedFactor = 1;
           }
           else if (speedParam.equalsIgnoreCase("medium")) {
              speedFactor = 2;
           }
           else if (speedParam.equalsIgnoreCase("fast"))   {
              speedFactor = 3;
           }
           System.out.println("The speed will be " + speedParam);
           System.out.println("speedFactor: " + speedFactor);
        }
        else {
           useScrolls = true;
           System.out.println("Using interactive mode...");

           // create the canvas for the face
           Component c1 = new Canvas();
          
           // create the scrollbar panel, the face panel
           scrollPanel = new Panel();
           facePanel = new Panel();
           scrollPanel.setLayout(new GridLayout(30,8));
           facePanel.setLayout(new GridLayout(1,1));

           // Every scrollbar starts at 0, the neutral value for its feature, matching the zeroed
           // params array; a visible amount of 1 lets it reach -127..127.
           s0 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l0 = new Label("Head Eccentricity");  
           s1 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l1 = new Label("Eye Eccentricity");  
           s2 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l2 = new Label("Pupil Size"); 
           s3 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l3 = new Label("Eyebrow Slope");  
           s4 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l4 = new Label("Nose Size"); 
           s5 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l5 = new Label("Mouth Vertical Offset");
           s6 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l6 = new Label("Eye Spacing");
           s7 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l7 = new Label("Eye Size"); 
           s8 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l8 = new Label("Mouth Width");
           s9 = new Scrollbar(Scrollbar.HORIZONTAL,0,1,-127,128);
           l9 = new Label("Mouth Openness");

           scrollPanel.add(l0);
           scrollPanel.add(s0);
           scrollPanel.add(l1);
           scrollPanel.add(s1);
           scrollPanel.add(l2);
           scrollPanel.add(s2);
           scrollPanel.add(l3);
           scrollPanel.add(s3);
           scrollPanel.add(l4);
           scrollPanel.add(s4);
           scrollPanel.add(l5);
           scrollPanel.add(s5);
           scrollPanel.add(l6);
           scrollPanel.add(s6);
           scrollPanel.add(l7);
           scrollPanel.add(s7);
           scrollPanel.add(l8);
           scrollPanel.add(s8);
           scrollPanel.add(l9);
           scrollPanel.add(s9);

           c1.reshape(1,1, AppletWidth/2, AppletHeight/2);
           facePanel.add(c1);

           // Scrollbars go in the east region and the canvas panel in the south region of the
           // BorderLayout; update draws the face directly on the applet.
           add("East",scrollPanel);
           add("South",facePanel);
        }
        // Both parameters must be present and numeric, since Integer.parseInt throws on null or
        // non-digit text.
        String   idHeight = getParameter("height");
        String   idWidth = getParameter("width");
        AppletHeight = Integer.parseInt(idHeight);  
       AppletWidth = Integer.parseInt(idWidth);  

       resize(AppletWidth, AppletHeight);
    }

    /**
     * System paints and thread repaints both go through update, which adds one face without
     * clearing.
     */
    public void paint(Graphics g)
    {  
        update(g);
    }

    public void update (Graphics g) { 

        if (useScrolls) {
           // The interactive box is the top-left quarter of the applet, offset by one pixel.
           Chernoff.reshape(1,1,AppletWidth/2,AppletHeight/2);
        }
        else {

           if (useRightBrainStyle) {
         // The corner can fall anywhere in the applet, so a face may extend past the right or
         // bottom edge.
         xDim = (int) (Math.random() * AppletWidth); 
         yDim = (int) (Math.random() * AppletHeight); 
         // Square faces scaleFactor eighths of the applet width, or for 0 a random size between
         // 1/8 and 3/8 of it. Example: width 400 gives 50, 100 or 150, or sizes 50..149.
         if (scaleFactor == 0)
            wDim = (int) (Math.random() * (AppletWidth / 4)) + (AppletWidth/8);
         else
            wDim = scaleFactor * (AppletWidth/8);
         hDim = wDim;
         Chernoff.reshape(xDim, yDim, wDim, hDim);
           }
           else {
         // (int)(random*8)+1 is 1..8, so after subtracting one cell, x and y are 0 to 7 eighths.
         // Width 400 gives x in 0, 50, ..., 350. Such a face is one cell, and it is square only if
         // the applet is.
         xDim = (((int) ((Math.random() * 8) + 1) * (AppletWidth / 8))) - (AppletWidth/8);
         yDim = (((int) ((Math.random() * 8) + 1) * (AppletHeight / 8))) - (AppletHeight/8);
         Chernoff.reshape(xDim, yDim, AppletWidth/8, AppletHeight/8);
           }
     }

         if (!useScrolls) {
                // Features are randomized each frame only in automatic mode. (int)(random*255) is
                // 0..254, so values span -127..127; in interactive mode the scrollbar values
                // persist.
                for (int i=0; i<=9; i++) {
              params[i] = (int)(Math.random() * 255) - 127;
         }
     }

 
    // randomize color for each paint..
        if ( useColor ) {
         // Each channel is 128..254, so outlines and features stay light against the black
         // background and head fill.
         g.setColor(new Color(128 + (int) (Math.random() * 127), 
                              128 + (int) (Math.random() * 127),
                              128 + (int) (Math.random() * 127)));
        }
        else {
         g.setColor(Color.white);  
       }

      
        f.DrawFace(Chernoff, params, g);


    }

    /**
     * Creates a thread only when none is held; stop clears kicker so a later start makes a fresh
     * one.
     */
    public void start()
    {
// if it's not running (i.e., hasn't been started), then start a new thread
        if (kicker == null) {
              kicker = new Thread(this);
              kicker.start();
              }
    }

    /**
     * Halts a live repaint thread and drops the reference, so start can create a new one.
     */
    public void stop()
    {
        if ((kicker != null) && (kicker.isAlive())) 
           kicker.stop();

       kicker = null;
    }

    /**
     * Loops forever, requesting a repaint and then sleeping; an interrupt only cuts one sleep
     * short.
     */
    public void run ()  {
           for(;;) {
// schedule a redraw of the face
           repaint(); 
           try { 
          // speedFactor 3 gives 500/4 = 125 ms between frames.
          Thread.sleep(500/(speedFactor+1));
         }
           catch (InterruptedException e) {}
      }
    }

    /**
     * Clicks toggle the thread between suspended and running according to paused. Scrollbar events
     * copy the bar's value into its params slot and consume the event, and every other event goes
     * to the default handler. The change appears on the thread's next repaint.
     */
    public boolean handleEvent(Event evt)
    {
        // a mouse click toggles pausing
        if (evt.id == Event.MOUSE_DOWN)  { 
           // Both branches need a live thread, so a click after the thread has ended changes
           // nothing.
           if ((kicker.isAlive()) && (paused == 0)) {
              kicker.suspend();
              paused = 1;
              System.out.println("suspending Faces...");
           }
           else if ((kicker.isAlive()) && (paused == 1)) {
              kicker.resume();
              paused = 0;
              System.out.println("resuming Faces...");
           }
      }
        else if (evt.target instanceof Scrollbar) {
           // Each bar sets only its own slot, and the indexes match the labels built in init and
           // the order DrawFace reads.
           Scrollbar theScrollbar = (Scrollbar) evt.target;
           int theVal = theScrollbar.getValue();
           if (evt.target == s0) {
               params[0] = theVal;
           System.out.println("The value is: " + theVal);
            }        
           if (evt.target == s1) {
               params[1] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s2) {
               params[2] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s3) {
               params[3] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s4) {
               params[4] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s5) {
               params[5] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s6) {
              params[6] = theVal;
           System.out.println("The value is: " + theVal);
           }        
           if (evt.target == s7) {
              params[7] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s8) {
               params[8] = theVal;
           System.out.println("The value is: " + theVal);
            }
           if (evt.target == s9) {
              params[9] = theVal;
           System.out.println("The value is: " + theVal);
           }

           return true;
        }

        return super.handleEvent(evt);
    }
}
