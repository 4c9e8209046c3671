/*
 * Integer codes naming home-screen UI pages and states, held as public static final constants.
 */
package activity.main;

/**
 * The ten codes are distinct and span 0 through 9, so each maps to exactly one slot in a ten-entry
 * table.
 */
public class homeScreenInfo {
    public static final int UI_AllPage = 1;           //所有页面
    public static final int UI_ConnectERROR = 3;      //连接失败
    public static final int UI_ConnectState = 2;
    public static final int UI_Encryption = 7;        //加密
    public static final int UI_Floder = 8;
    public static final int UI_HomePage = 5;
    public static final int UI_InputSource = 4;
    public static final int UI_Loading = 0;
    public static final int UI_MusicPage = 6;
    public static final int UI_UserEncryption = 9;
}
