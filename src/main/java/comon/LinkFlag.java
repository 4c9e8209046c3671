/*
 * Holds integer type codes as shared constants.
 */
package comon;

public class LinkFlag {

  /**
   * Values 1 to 18 are each used once but declared out of numeric order, so check them all before
   * adding one.
   */
  public static final int HFilter_Type=1,
          HOct_Type=2,
          HFreq_Type=3,
          LFilter_Type=4,
          LOct_Type=5,
          LFreq_Type=6,
          OutVal_Type=7,
          OutMute_Type=8,
          OutPolar_Type=9,
          EQ_BW_Type=10,
          EQ_Freq_Type=11,
          EQ_Level_Type=12,
          IN_EQ_BW_Type=15,
          IN_EQ_Freq_Type=16,
          IN_OutPolar_Type=14,
          EQ_ALL_Type=13,
          IN_EQ_ALL_Type=18,
          IN_EQ_Level_Type=17;
}
