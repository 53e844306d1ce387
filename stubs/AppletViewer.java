/*
 * Stand-in for the applet viewer (the host), which no longer ships with the JDK. It plays the
 * host's part for Faces and no more: the arguments, name=value, are the applet tag's parameters;
 * it puts the applet in a window, calls init(), shows the window and calls start(), and closing
 * the window calls stop() and destroy() and exits. No listener goes on the applet itself, so
 * Faces keeps the AWT 1.0 events that its handleEvent takes.
 *
 * Run: java -cp target/classes stubs/AppletViewer.java width=400 height=400 [mode=interactive ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletViewer extends Frame implements AppletStub
{
    Map<String, String> params = new HashMap<>();
    Applet applet;

    public AppletViewer(Applet applet, String[] args)
    {
        super(applet.getClass().getName());
        this.applet = applet;
        for (String arg : args) {
            String[] nameValue = arg.split("=", 2);
            params.put(nameValue[0], nameValue[1]);
        }
        applet.setStub(this);
        add("Center", applet);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                dispose();
                System.exit(0);
            }
        });
    }

    public static void main(String[] args)
    {
        AppletViewer viewer = new AppletViewer(new Faces(), args);
        viewer.applet.init();
        viewer.setVisible(true);
        viewer.applet.start();
    }

    /** Null when absent, as a browser answers for a parameter the tag lacks. */
    public String getParameter(String name)
    {
        return params.get(name);
    }

    /** Applet.resize calls this: the window is packed around an applet of width x height. */
    public void appletResize(int width, int height)
    {
        applet.setPreferredSize(new Dimension(width, height));
        pack();
    }

    public boolean isActive()
    {
        return applet.isShowing();
    }

    public URL getDocumentBase()
    {
        return null;
    }

    public URL getCodeBase()
    {
        return null;
    }

    public AppletContext getAppletContext()
    {
        return null;
    }
}
