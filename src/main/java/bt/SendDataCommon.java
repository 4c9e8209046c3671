/*
 * Holds process-wide mutable flags, counters and byte-packet lists for sending data, shared
 * through static fields. Only connect is volatile, so the other fields have no guarantee of being
 * seen across threads.
 */
package bt;

import java.util.ArrayList;

public class SendDataCommon {
    public static ArrayList<byte[]> sendList = new ArrayList<>();
    public static ArrayList<byte[]> sendListbufferList = new ArrayList<>();
    public static int BLE_Max = 20;
    public static int RcvFlg = 1;//接收状态,0正在接收
    public static int SendFlg = 0;//发送完一包标志
    public static volatile boolean connect = false;
    public static int data_time_wait = 0;//等待时间
    public static boolean again_send = false;
    public static int retry = 0;//重试计数
    public static int HeaderCnt = 0;
    public static Boolean Header_Pass = false;
    public static int DataCnt = 0;
    public static Boolean DeviceCorrect = true;
}
