/*
 * Protocol and size constants for talking to the DSP: frame lengths, channel counts, ACK codes,
 * target and read/write bytes, and command IDs. OUT_LEN, OUT_CH_USE, OUT_CH_MAX_USE,
 * OUT_MIXER_USE, FrameEnd and FF are not final, so code can change them at runtime. Arrays in
 * Common that were already sized from these values keep their old lengths.
 */
package comon;

public class DspInfo {
    public static boolean load_complete=false;//资源加载完成,公共参数
    public static  int OUT_LEN = 296;
    public static  int OUT_CH_USE=12;//定义实际用到的通道数
    public static  int OUT_CH_MAX_USE=12;//定义实际用到的通道数
    public static  int OUT_MIXER_USE=20;//定义实际用到的Mixer数
    public static final int IN_LEN = 80;
    public static final int U0DataLen = 800;
    /**
     * 800 + 16 = 816 ints, all zero at start.
     */
    public static int[] ChannelBuf = new int[U0DataLen+16];//因为最多有16个通道，所以再加一通道控制
    public static final int MAX_IN_EQ = 7;
    public static final int MAX_OUT_EQ = 31;
    public static final int IN_CH_MAX_USE=12;//定义实际用到的通道数


    public static final int SOFT_VERSION = 0x88;
    public static final int BT_SOFT_VERSION = 0x30;


    /**
     * The three ACK codes 0x64, 0x65 and 0x66 are distinct and consecutive.
     */
    public static final int ERROR_ACK = 0x65;//表示模板未打开成功，却要读取。
    public static final int RIGHT_ACK = 0x64;
    public static final int DATA_ACK = 0x66;

    public static int FrameEnd = 0xaa;

    public static final int INPUT = 0x02;
    public static final int OUTPUT = 0x03;
    /**
     * Same value, 0x03, as OUTPUT, so the two constants cannot appear as separate case labels in
     * one switch.
     */
    public static final int Light_Data = 0x03;
    public static final int SYSTEM = 0x04;
    public static final int PLAYER = 0x05;


    public static final int WRITE = 0xb3;
    public static final int READ = 0xb4;

    public static final int input_gain = 0x07;
    public static final int output_gain = 0x1f;
    public static final int output_freq = 0x20;
    public static final int output_mixer = 0x21;
    public static final int output_mixer_in = 0x22;
    public static final int output_mixer_tt = 0x23;
    public static final int input_sensitivity = 0x08;




    public static final int operation_command = 0x84;
    public static final int current_list = 0x83;
    public static final int current_music_info = 0x85;
    public static final int SYSTEM_Group = 0x86;
    public static final int SYSTEM_EffectLink = 0x9b;
    public static final int SYSTEM_NOISE = 0x96;
    public static final int operation_CMD = 0xa0;
    public static final int operation_CMD_A1 = 0xa1;
    public static final int operation_CMD_A2 = 0xa2;
    public static final int operation_CMD_A3 = 0xa3;

      /***存储先相关***/
    public static final int SYSTEM_DATA=0x90;
    public static final int SYSTEM_INPUT_VOL=0x92;
    public static final int SYSTEM_DATA_TYPE_1=0x91;
    public static final int SYSTEM_DATA_Mixer=0x97;

    /**
     * 0xff, which is 255, the largest unsigned byte value.
     */
    public static int FF=0xff;
}
