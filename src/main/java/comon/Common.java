/*
 * Holds the program-wide settings for a DSP controller as public static fields: version and
 * device-name strings, per-channel buffers, UI counters and flags, and fixed limits for EQ, volume
 * and Q values. There is no logic here; other code reads and writes these fields directly, so
 * every caller shares one copy. Arrays sized from DspInfo get their length once, when this class
 * is first initialized. A later change to DspInfo.OUT_CH_MAX_USE does not resize them.
 */
package comon;

public class Common {

    public static final String App_versions = "V1.0.3";//软件版本号
    public static boolean need_synchronous = false;
    public static boolean synchronousSign = false;//同步标志
    public static int need_synchronous_type = 0;
    public static int saveLocalAllID = 0;
    /**
     * Its length is DspInfo.OUT_CH_MAX_USE at class load, 12 with the value shown, and every
     * element starts at 0.
     */
    public static int[] rememberDelay = new int[DspInfo.OUT_CH_MAX_USE];
    public static int MixerInputChannel = 0;
    public static int OutputChannel = 0;
    public static int currentInputVolume=0;
    public static int currentInputSource=5;
    /**
     * One row per output channel and 31 columns; 31 is a literal that matches DspInfo.MAX_OUT_EQ,
     * so changing one does not update the other.
     */
    public static int[][] GainBuf=new int[DspInfo.OUT_CH_MAX_USE][31];
    public static boolean bool_OutChLink = false;
    public static int ChannelLinkCnt=0;
    /**
     * The 16 rows match OutputLinkGroup and the 12 columns match the default output channel count,
     * but both sizes are literals here.
     */
    public static int[][] ChannelLinkBuf=new int[16][12];


    public static final String Copyright = "Copyright©" + " 2025" + " DSP.ALL Rights Reserved";//版权控制
    public static String MCUString = "JCHL-M12-P-V";
    public static String DSP_NAME = "DSP";
    public static String DSP_NAME2 = "12";
    public static String CurrentName = "";//当前连接的设备的蓝牙名称
    /**
     * Elements start as null until assigned, so readers must handle null for channels that have no
     * name yet.
     */
    public static String[] outputName = new String[DspInfo.OUT_CH_MAX_USE];
    public static int MAX_UI_GROUP = 6;//最大可用UI群组
    public static String[] mixerName = new String[DspInfo.OUT_MIXER_USE];
    public static String[] inputSourceValTitle = new String[6];
    public static String[] effectTitle = new String[7];

    public static int Max_MAIN_VOL = 132;//最大主音量
    public static String allID = "0";
    public static int[] ChannelType = new int[DspInfo.OUT_CH_MAX_USE];//输出通道类型处理,默认没有类型
    public static boolean Encrypt = false;//是否支持群组加密
    public static int DelayMAX = 960;//960MS  最大延迟
    public static int MAX_OutPut_VOL = 600;//最大音量
    public static boolean LTR = false;//判断是否左右模式
    public static String folder_name_temp = "";//用于记录当前的文件夹名字
    public static String file_name_temp = "";//用于记录当前选中的歌曲名
    public static int CurrentListID = 1;//当前的列表ID

    public static int inputsource_temp = 1;//用于记录当前切换到的源
    public static boolean reset_click = false;
    public static int CurrentID = 0;
    public static int reset_count = 0;

    public static boolean main_vol_click = false;
    public static int main_vol_count = 0;//主音量单击
    public static boolean main_mute_click = false;
    public static int main_mute_count = 0;//主静音
    public static int main_vol_temp = 1;
    public static int mute_vol_temp = 1;

    public static int OutputLinkGroup = 16;//16个输出通道
    public static int[] ChannelNumList = new int[30];
    public static int[] ChannelNum = new int[16];//用于记录当前所有通道连接的通道数量
    /**
     * Holds 12 entries, the same count as the rows of typeChildArray. The value 4 appears twice,
     * at index 0 and index 10, with different rows ({1, 2} and {5}), so only the index tells those
     * two entries apart.
     */
    public static int[] typeArray = {4, 5, 6, 10, 11, 12, 15, 18, 21, 24, 4, 10};
    public static int[] ChannelArray = new int[16];
    public static int[][] typeChildArray = {{1, 2}, {2, 3}, {1, 2, 3, 4, 5}, {7, 8}, {8, 9}, {7, 8, 9, 10, 11},
            {13, 14}, {16, 17}, {19, 20}, {22, 23}, {5}, {11}};

    public static int SubPolarMax = 360;//低音炮最大相位
    public static int UserGroup = 0;//记录user的模式
    public static int folderNameLength = 128;
    public static int name_count = 0;
    public static int enterMode = 0;//1-M12P 2- DSP1 3-DSP6
    public static int currentPlayScrollY = 0;//上一次播放模式的ScrollY
    public static int[] Encrypt_Pwd = new int[4];//用来记录外链密码
    public static int LongClickMax = 100;//长按频繁度

    /*****************DSP通信协议相关******************************/
    public static String MusicAllID = "MusicM12PROID";

    public static int Gain = 33;
    public static int High_Freq = 1;
    public static int Low_Freq = 2;
    public static int EQ_Num = 0;
    public static int EQ_Type = 0;   /* 0:HS   1:LS   2:PEQ  4:Notch  3:30段EQ   5: All Flat   6: User EQ*/
    /**
     * Sized 7 so indexes 0 to 6 are valid, and all flags start false.
     */
    public static boolean[] GroupEncrypt = new boolean[7];// 0~5 ,6 is all
    public static String GroupName = "";
    public static int EncryptId = 0;
    /**
     * 255, the same all-bits-set byte value as DspInfo.FF.
     */
    public static int link_ff = 255;
    public static String DeviceVerString = "";
    public static String About_Bt_version = "";
    public static String DSP_BLEAPP = "";
    public static int InputChannel=0;//当前需要发送模式的输入源通道
    public static int InputDelayMAX = 960;//960MS  最大延迟

    public static String[] inputEqTitle = new String[12];
    public static final int EQ_BW_MAX = 291;
    public static final int EQ_Gain_MAX = 400;
    /**
     * Centre of the EQ level range: 600 sits midway between EQ_LEVEL_MIN 400 and EQ_LEVEL_MAX 800.
     * That span of 400 equals EQ_Gain_MAX.
     */
    public static final int EQ_LEVEL_ZERO = 600;
    public static final int EQ_LEVEL_MIN = 400;
    public static final int EQ_LEVEL_MAX = 800;
    public static final int MAX_MIXER_VAL = 100;
    public static final int MAX_OUT_EQ_BW = 241;
    /**
     * Same value, 600, as the mutable MAX_OutPut_VOL, but final, so it stays 600 if that field is
     * changed.
     */
    public static final int MAX_OUT_VOL = 600;
    public static final int ALL_Q_MAX_USE = 255;
    public static final int ALL_Q_Min_USE = 4;//最小00000100
    /**
     * Evaluates to 255 - 4 = 251, so a bar running from 0 to 251 covers the 4 to 255 Q range once
     * the offset of 4 is added back.
     */
    public static final int ALL_Q_Seekbar = ALL_Q_MAX_USE - ALL_Q_Min_USE;//当用户SeekBar为0时，实际显示为4


    public static int EndFlag = 238;//帧尾

}
