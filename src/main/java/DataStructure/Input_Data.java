/*
 * Holds one input channel's settings as public ints, with seven EQ band objects and an eight-int
 * name; fresh instances are zero apart from link_Type.
 */
package DataStructure;

import comon.Common;

public class Input_Data {
    public EQ_Data[] EQ;
    public int          h_filter;
    public int          h_freq;
    public int          h_level;
    public int          l_filter;
    public int          l_freq;
    public int          l_level;

    public int[]		name;
    public int			mute;
    public int			polar;
    public int			delay;
    public int			Volume;
    public int          link_Type  ;
    public int          feedback;
    public int          mode;
    public Input_Data() {
        EQ 		          = new EQ_Data[7];
        name 		      = new int[8];
        // This is the only non-zero default: every other int starts at 0, and name starts as eight
        // zeros.
        link_Type    = Common.link_ff;
        for (int i=0;i<7;i++)
        {
            // Each band gets its own EQ_Data, so no two of the seven slots share an object.
            EQ[i]= new EQ_Data();
        }
    }
}
