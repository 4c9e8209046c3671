/*
 * Codes 1 to 11 that mainHandler matches against msg.what, plus the notify value that the
 * service's receiver compares with before starting a device connection.
 */
package Valritix;

/**
 *
 * Description:数据交换服务各种广播变量信息
 */
public class ValriTixInfo {
    public static final int IS_CONNECT_ERROR = 1;
    public static final int IS_CONNECT_RIGHT = 2;
    public static final int IS_INIT_LOADING = 3;
    public static final int IS_SYNC_SUCCESS = 4;
    public static final int IS_CONNECT_Again = 5;
    public static final int IS_INPUTSOURCE = 6;
    public static final int IS_FLASHHOME = 7;
    public static final int IS_MUSIC = 8;
    public static final int IS_MAINVOL = 9;
    public static final int IS_FLASHMUTE = 10;
    public static final int Current_Music = 11;
    public static String Broadcast_ConnectToDevice = "BoardCast_ConnectToDevice";
}
