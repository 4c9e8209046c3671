/*
 * Holds system-wide device settings as public ints: volumes, effect switches, power and source
 * options, a speaker type per output, and per-group user tables with passwords. Data keeps one
 * instance for values read from the device and one for values to send, so each field here appears
 * in both directions.
 */
package DataStructure;

import comon.Common;

public class System_Data {
    public int       main_vol;
    public int   	 CEffect;
    public int		 SEffect;
    public int		 Player_Effect;
    public int		 High_Effect;
    public int       OTG_Effect;
    public int       Aux_Effect;
    public int       Coaxial_Effect;
    public int       Optical_Effect;
    public int       DigitVol;
    public int       LowlevelVol;
    public int       HighLevelVol;
    public int       PlayerVol;
    public int       UsbAudioVol;
    public int       BluetoothVol;
    public int       attenuation;
    public int 		 none1;
    public int 		 none2;
    public int       Password;
    public int       Waitmode;
    public int       Shutdowndelay;
    public int       BootSource;
    public int       MainvolMuteFlg;
    public int       none3;
    public int       SYS_CH_modle;
    public int       none4;
    public int       none5;
    public int       SourceDefine;
    public int       SourBit;
    public int       language;
    public int       Autosource;
    public int       noisegate_t;//Noise Gate
    public int       DynamicEQHz;
    public int       DynamicEQdb;
    public int       DynamicEQQ;
    public int       DynamicEQHolder;
    public int       input_source;
    public int       Reverse;
    public int       Noise;

    public int 		 none10;
    public int 		 none11;
    public int		 none15;

    public int       Playbackmode;
    /**
     * Speaker types for outputs 1 to 12 start from these preset codes instead of zero; only
     * outputs 8, 9 and 10 default to 0.
     */
    public int       out1_spk_type   = 4;
    public int       out2_spk_type   = 11;
    public int       out3_spk_type   = 3;
    public int       out4_spk_type   = 9;
    public int       out5_spk_type   = 15;
    public int       out6_spk_type   = 18;
    public int       out7_spk_type   = 21;
    public int       out8_spk_type   = 0;
    public int       out9_spk_type   = 0;
    public int       out10_spk_type  = 0;
    public int       out11_spk_type  = 22;
    public int       out12_spk_type  = 23;
    public int		 BLE_Effect;
    /**
     * Built in the constructor as MAX_UI_GROUP + 1 rows of 16 ints, so valid group indices run
     * from 0 through MAX_UI_GROUP inclusive. For example, if MAX_UI_GROUP were 3, there would be 4
     * rows and 4 passwords.
     */
    public int[][]  UserGroup;
    public int[]    GroupPassword;
    public System_Data() {
        UserGroup = new int[Common.MAX_UI_GROUP + 1][16];
        GroupPassword = new int[Common.MAX_UI_GROUP + 1];

        // Apart from the speaker types, this is the only field with a non-zero starting value; all
        // other ints start at 0.
        SourBit = 47;
    }
}
