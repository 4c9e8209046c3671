/*
 * Holds frame field values as static ints shared across the program; HEAD_DATA and CMD_LENGTH are
 * final, while every other field is mutable, so a change made by any caller is seen by all later
 * readers.
 */
package dataGeneral.Bean;

public class SDataBuf {

	public static final int HEAD_DATA = 0xA2;
	public static final int CMD_LENGTH = 16;
	// 帧头
	public static int FrameStar = 0xA3;
	// 帧类型
	public static int FrameType = 0xB4;
	// 模块ID
	public static int DeviceID = 0x01;
	// 芯片ID
	public static int ChannelID = 0x03;
	// 用户ID
	public static int UserID = 0x00;
	// Cmd ID
	public static int DataID = 0x00;
	// 命令类型
	public static int DataType = 0x04;
	// 数据长度
	public static int DataLen = 0x08;
	// 校验和
	public static int CheckSum = 0x00;
	// 结尾
	public static int FrameEnd = 0xAA;
	/**
	 * Unlike the fields above, these two carry no label, and both start at zero.
	 */
	public static int PCFadeInFadeOutFlg = 0;
	public static int PcCustom = 0x00;

}
