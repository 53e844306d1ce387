/*
 * Draws one Chernoff-style face with AWT. DrawFace maps ten feature values, each expected in
 * -127..127, onto a head oval, framed eyes with filled pupils, slanted brows, a nose and a
 * two-curve mouth, all sized in eighths of a bounding rectangle. Small helpers move, resize,
 * center and offset Rectangle objects in place, and ScaleChar turns a feature value into a pixel
 * offset proportional to a given span. DrawFace changes the caller's rectangle, so the caller must
 * set it again before each call.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;

public class Face extends Panel
{

    /**
     * Keeps the size and places the rectangle so its center lands on p; zeroing the origin first
     * makes the second move absolute. Example: a 40x20 rectangle over (100,50) ends at x=80, y=40.
     */
    public void CenterRectOverPoint(Rectangle r,Point p)
    {
        r.move(0, 0);
        r.move(r.x + (p.x - r.width / 2), r.y + (p.y - r.height/ 2));
    }


    /**
     * Integer center that truncates half the size, so x=10 with width 5 gives 12. Returns a new
     * Point and leaves r untouched.
     */
    public Point GetCenter(Rectangle r)
    {
        Point newPt = new Point(0, 0);

        newPt.x = r.x + (r.width / 2);
        newPt.y = r.y + (r.height / 2);
        return (newPt);
    }

    /**
     * Maps a feature value in -127..127 linearly onto -factor..factor, truncating toward zero;
     * c=64 with factor 20 gives 1280/127 = 10. The sign of c decides whether a later inset shrinks
     * or grows a shape.
     */
    public int ScaleChar(int c,int factor)
    {
    return (c * factor) / 0x7f;
    }
    
    /**
     * Shrinks width by h and height by v (negative values grow them), then recenters on the
     * original center. Example: 100x80 at the origin inset by 10,10 becomes 90x70 at (5,5). A size
     * below 1 collapses to an empty rectangle at that center. Starting from an empty rectangle,
     * negative insets give a box exactly -h by -v, which is how the pupils are built.
     */
    public void InsetRect(Rectangle r, int h, int v)
    {
        Point center = GetCenter(r);
        r.x += h;
        r.width -= h;
        r.y += v;
        r.height -=v;
        if (r.width < 1 || r.height < 1)
            SetRect(r, 0, 0, 0, 0);
        CenterRectOverPoint(r, center);
    }
    
    /**
     * The last two arguments become width and height, made non-negative; SetRect(r,0,0,-5,3) gives
     * a 5x3 rectangle at the origin.
     */
    public void SetRect(Rectangle r, int left, int top, int right, int bottom)
    {
        if(right < 0)
            right = -right;
        if(bottom < 0)
            bottom = -bottom;
        r.reshape(left, top, right, bottom);
    }
    
    public void OffsetRect(Rectangle r, int h, int v)
    {
        r.x += h;
        r.y += v;
    }
    
    public void FrameOval(Rectangle r, Graphics g)
    {
        g.drawOval(r.x, r.y, r.width, r.height);
    }
    
    public void PaintOval(Rectangle r, Graphics g)
    {
        g.fillOval(r.x, r.y, r.width, r.height);
    }
    
    /**
     * Draws into Chernoff and leaves it shrunk to the head oval. Every feature is placed from
     * center, captured before any inset, and measured in h_of_eye and v_of_eye units of one eighth
     * of the box; a 160x160 box gives 20-pixel units.
     */
    public void DrawFace(Rectangle Chernoff, int[] params, Graphics g)
    {
        Rectangle LeftEye = new Rectangle(); 
        Rectangle RightEye = new Rectangle();
        Rectangle MouthRect = new Rectangle();
        Point  EyeCtr = new Point(0, 0); 
        Point  LpfCtr  = new Point(0, 0); 
        Point  RpfCtr  = new Point(0, 0);
        int h_of_eye = Chernoff.width / 8;
        int v_of_eye = Chernoff.height / 8;

        Point   center;
        Color   OldColor;
        int     i;

        center = GetCenter(Chernoff);
        // The head loses an eighth on each axis. params[0] then trades width against height: a
        // positive value narrows the head and lengthens it, because the vertical inset gets the
        // negated value.
        InsetRect(Chernoff, h_of_eye, v_of_eye);
        InsetRect(Chernoff, 
                  ScaleChar(params[0], h_of_eye / 2),
                  ScaleChar(-params[0], v_of_eye / 2));
        // The head is filled black, then outlined in the caller's color, which is restored first
        // so the outline and the later features also use it.
        OldColor = g.getColor();
        g.setColor(Color.black);
        PaintOval(Chernoff, g);
        g.setColor(OldColor);
        FrameOval(Chernoff, g);
        // The eye box starts at 1.25 units per axis. params[7] grows or shrinks both axes, while
        // params[1] widens one axis and narrows the other.
        SetRect(LeftEye, 0, 0, (h_of_eye + (h_of_eye >> 2)), (v_of_eye + (v_of_eye >> 2)));
        InsetRect(LeftEye, ScaleChar(-params[7], h_of_eye >>2),
          ScaleChar(-params[7], v_of_eye >> 2));
        InsetRect(LeftEye, ScaleChar(params[1], h_of_eye>>2),
          ScaleChar(-params[1], v_of_eye>>2));
        // i is extra horizontal spacing from params[6]; each eye moves 1 unit plus i sideways and
        // two thirds of a unit up from the face center.
        i = ScaleChar(params[6], h_of_eye >> 1);
        CenterRectOverPoint(LeftEye, center);
        // RightEye copies the centered box before LeftEye is moved, so both eyes start from the
        // same place.
        RightEye = new Rectangle(LeftEye.x, LeftEye.y, LeftEye.width, LeftEye.height);
        OffsetRect(LeftEye, -(h_of_eye + i), -(2 * v_of_eye / 3));
        FrameOval(LeftEye, g);
        // pupil size, scaled separately for each axis
        int pupil = (params[2] + 127) >> 1;
        // (params[2]+127)>>1 maps -127..127 onto 0..127, so a pupil never gets a negative size.
        // Each axis is then floored at 2 pixels; params[2]=-127 gives 2x2 pupils.
        int pupilV = ScaleChar(pupil, v_of_eye >> 1);
        if (pupilV < 2) pupilV = 2;
        int pupilH = ScaleChar(pupil, h_of_eye >> 1);
        if (pupilH < 2) pupilH = 2;
        // The eye center must be read before the box is emptied. The empty box is then grown to
        // pupilH by pupilV and moved back over that center.
        EyeCtr = GetCenter(LeftEye);
        SetRect(LeftEye, 0 , 0 , 0 , 0);
        InsetRect(LeftEye, -pupilH, -pupilV);
        CenterRectOverPoint(LeftEye, EyeCtr);
        PaintOval(LeftEye, g);
        OffsetRect(RightEye, (h_of_eye + i), -(2 * v_of_eye / 3));
        FrameOval(RightEye, g);
        EyeCtr = GetCenter(RightEye);
        SetRect(RightEye, 0, 0, 0, 0);
        InsetRect(RightEye, -pupilH, -pupilV);
        CenterRectOverPoint(RightEye, EyeCtr);
        PaintOval(RightEye, g);
        // Brows sit 1 2/3 units above center. i from params[3] lowers the outer ends and raises
        // the inner ends by the same amount, and both brows reuse the same two y values, so they
        // mirror each other.
        i = ScaleChar(params[3], (v_of_eye >> 1));
        LpfCtr.y = RpfCtr.y = center.y - (v_of_eye + 2 * v_of_eye / 3);
        LpfCtr.y = LpfCtr.y + i;
        RpfCtr.y = RpfCtr.y - i;
        LpfCtr.x = center.x - ((h_of_eye >> 1) + h_of_eye);
        RpfCtr.x = center.x - (h_of_eye >>1);
        g.drawLine(LpfCtr.x,LpfCtr.y,RpfCtr.x,RpfCtr.y);
        LpfCtr.x = center.x + ((h_of_eye >> 1) + h_of_eye);
        RpfCtr.x = center.x + (h_of_eye >>1);
        g.drawLine(LpfCtr.x,LpfCtr.y,RpfCtr.x,RpfCtr.y);
        // The nose is a slanted line from a third of a unit above center down to half a unit
        // right, then a base back to half a unit left. params[4] moves the base by up to a third
        // of a unit.
        i = ScaleChar(params[4], (v_of_eye / 3));
        EyeCtr.x = center.x;
        EyeCtr.y = center.y - (v_of_eye / 3);
        RpfCtr.x = center.x + (h_of_eye >> 1);
        RpfCtr.y = center.y + v_of_eye + (v_of_eye / 3) + i;
        LpfCtr.x = center.x - (h_of_eye >> 1);
        LpfCtr.y = RpfCtr.y;
        g.drawLine(EyeCtr.x,EyeCtr.y,RpfCtr.x,RpfCtr.y);
        g.drawLine(RpfCtr.x,RpfCtr.y,LpfCtr.x,LpfCtr.y);
        // The mouth corners sit two units below center, 1 unit plus i to each side, with i from
        // params[8]; EyeCtr is reused as the left corner.
        i = ScaleChar(params[8], (h_of_eye >> 1));
        LpfCtr.x = center.x + h_of_eye + i;
        LpfCtr.y = center.y + (v_of_eye << 1);
        EyeCtr.x = center.x - h_of_eye - i;
        EyeCtr.y = LpfCtr.y;
        // i from params[5] curves the first lip. mouthOpen adds the params[9] offset to i for the
        // second lip, so both lips share the corners and separate only when params[9] scales to
        // nonzero.
        i = ScaleChar(params[5], (v_of_eye / 3));
        int mouthOpen = ScaleChar(params[9], (v_of_eye / 3)) + i;
        // For i>0 the box spans the corner line minus i to plus i, and the upper half arc bulges
        // up by i; for i<0 the lower half arc bulges down. Width and height come out negative,
        // hence Math.abs. Example: i=10 gives a 20-pixel-high box whose arc rises 10 pixels.
        if (i > 0)
        {
            MouthRect.x = EyeCtr.x;
            MouthRect.y = LpfCtr.y - i;
            MouthRect.width = MouthRect.x - LpfCtr.x;
            MouthRect.height = MouthRect.y - (LpfCtr.y + i);

            g.drawArc(MouthRect.x,
                      MouthRect.y,
                      Math.abs(MouthRect.width),
                      Math.abs(MouthRect.height),
                      0,
                      180);
        }
        else if (i < 0)
        {
            MouthRect.x = EyeCtr.x;
            MouthRect.y = LpfCtr.y + i;
            MouthRect.width = MouthRect.x - LpfCtr.x;
            MouthRect.height = MouthRect.y - (LpfCtr.y - i);

            g.drawArc(MouthRect.x,
                      MouthRect.y,
                      Math.abs(MouthRect.width),
                      Math.abs(MouthRect.height),
                      -180,
                      180);
        }
        else
        {
            // With zero curvature the lip is a straight line that stops a tenth of a unit short of
            // the right corner.
            g.drawLine(EyeCtr.x,
             LpfCtr.y,
             LpfCtr.x - (h_of_eye / 10),LpfCtr.y);
        }
        // The second lip repeats the same three cases, using mouthOpen in place of i.
        if (mouthOpen > 0)
        {
            MouthRect.x = EyeCtr.x;
            MouthRect.y = LpfCtr.y - mouthOpen;
            MouthRect.width = MouthRect.x - LpfCtr.x;
            MouthRect.height = MouthRect.y - (LpfCtr.y + mouthOpen);

            g.drawArc(MouthRect.x,
                      MouthRect.y,
                      Math.abs(MouthRect.width),
                      Math.abs(MouthRect.height),
                      0,
                      180);
        }
        else if (mouthOpen < 0)
        {
            MouthRect.x = EyeCtr.x;
            MouthRect.y = LpfCtr.y + mouthOpen;
            MouthRect.width = MouthRect.x - LpfCtr.x;
            MouthRect.height = MouthRect.y - (LpfCtr.y - mouthOpen);
            g.drawArc(MouthRect.x,
                      MouthRect.y,
                      Math.abs(MouthRect.width),
                      Math.abs(MouthRect.height),
                      -180,
                      180);
        }
        else
        {
            g.drawLine(EyeCtr.x,
             LpfCtr.y,
             LpfCtr.x - (h_of_eye / 10),LpfCtr.y);
        }
    }
}
