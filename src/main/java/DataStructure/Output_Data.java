/*
 * Collects the settings of one output channel: a 31-band EQ array, gain, polarity, mute, delay,
 * high and low filter values, all-pass values, twenty input volume fields, a link type and an
 * eight-slot name buffer. The constructor fills every EQ slot with a fresh EQ_Data, so bands can
 * be read or set without null checks. It sets link_Type from Common.link_ff, while the other ints
 * start at zero.
 */
package DataStructure;

import comon.Common;

public class Output_Data {
    public EQ_Data[]	EQ;
    public int			gain;
    public int			polar;
    public int			mute;
    public int			LinkFlag;
    public int          delay;
    public int          h_filter;
    public int          h_freq;
    public int          h_level;
    public int          l_filter;
    public int          l_freq;
    public int          l_level;

    public int          All_Pass_Type;
    public int          All_Pass_Hz;
    public int          All_Pass_Q;

    public int          IN1_Vol;
    public int          IN2_Vol;
    public int          IN3_Vol;
    public int          IN4_Vol;
    public int          IN5_Vol;
    public int          IN6_Vol;
    public int          IN7_Vol;
    public int          IN8_Vol;
    public int          IN9_Vol;
    public int          IN10_Vol;

    public int          IN11_Vol;
    public int          IN12_Vol;
    public int          IN13_Vol;
    public int          IN14_Vol;
    public int          IN15_Vol;
    public int          IN16_Vol;
    public int          IN17_Vol;
    public int          IN18_Vol;
    public int          IN19_Vol;
    public int          IN20_Vol;

    public int          link_Type  ;
    public int[]        name;
    public int          reduce_threshold;
    public Output_Data() {

        // Valid band indexes run from 0 to 30.
        EQ 		       = new EQ_Data[31];
        name 		   = new int[8];
        link_Type      = Common.link_ff;
        for (int i=0;i<31;i++)
        {
            EQ[i]= new EQ_Data();
        }
    }
}
