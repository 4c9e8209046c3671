/*
 * Turns settings and commands for a DSP device into byte frames and sends them over BLE in pieces
 * no longer than SendDataCommon.BLE_Max. Callers set the header fields of the static SDataBuf,
 * then call Send_to_data. Send_to_data either sends the frame at once or appends a copy to
 * SendDataCommon.sendList; list queries go through listSend_to_data into sendListbufferList
 * instead. SendPackets, sendBleListPackage and sendLedPackage send a frame, then poll RcvFlg every
 * 10 ms and resend on request or after a timeout, giving up with a broadcast after a fixed number
 * of retries. CompareData copies changed receive-side values into the send-side mirrors in Data
 * and can queue one write frame per changed group. All state here is static and shared, so
 * SDataBuf fields set for one frame stay in place for the next unless they are overwritten.
 */
package dataGeneral;

import DataStructure.Data;

import Valritix.ValriTix;

import android.content.Context;
import android.content.Intent;

import bt.SendDataCommon;

import comon.Common;
import comon.DspInfo;

import dataGeneral.Bean.SDataBuf;

import util.fileUtils;

import static DataStructure.Data.receive_player;
import static DataStructure.Data.receive_sys;
import static DataStructure.Data.send_input;
import static DataStructure.Data.send_ouput;
import static DataStructure.Data.send_player;
import static DataStructure.Data.send_sys;
import static comon.DspInfo.ChannelBuf;
import static comon.DspInfo.FF;
import static comon.DspInfo.FrameEnd;
import static comon.DspInfo.OUT_CH_USE;

/**
 * Every member is static and has no instance state. It works on shared buffers in SDataBuf, Data,
 * Common and SendDataCommon, so work on the thread that ReadList starts and work on any caller's
 * thread read and write the same header fields and queues.
 */
public class DataProcess {


    /**
     * Set by setContent and read only by the three retry loops to broadcast their give-up notice.
     * DeleteEffect, ReadEffect and SaveEffect take a Context parameter of the same name, which
     * hides this field inside them. If setContent has not run, a loop that reaches its give-up
     * branch calls sendBroadcast on null and throws.
     */
    private static Context mContext;

    // BLE_LE超过BLE_Max个数据进行分包
    public static void BLE_SendPack(byte[] BLE_SendData, int length) {
        // One full-size array is refilled for every full chunk. Each BLE_LESend call therefore
        // sees the bytes of its own chunk only until the next iteration overwrites them. Only the
        // first length bytes of BLE_SendData are sent, which lets callers pass a larger scratch
        // buffer.
        byte[] SPackages = new byte[SendDataCommon.BLE_Max];
        int j;
        // Worked example with a limit of 20 and a length of 45: package_num is 2 and
        // package_remainder is 5. The two full chunks carry bytes 0–19 and 20–39, then a 5-byte
        // array carries bytes 40–44. A length that is an exact multiple of the limit sends no
        // short tail.
        int package_num = length / SendDataCommon.BLE_Max;
        int package_remainder = length % SendDataCommon.BLE_Max;
        if (package_num > 0) {
            for (int i = 0; i < package_num; i++) {
                for (j = 0; j < SendDataCommon.BLE_Max; j++) {
                    // Chunk i starts at offset i times BLE_Max. Chunks go out in order and never
                    // overlap.
                    SPackages[j] = BLE_SendData[(i * SendDataCommon.BLE_Max) + j];
                }
                ValriTix.BLE_LESend(SPackages);
            }
        }
        // The array is created even when the remainder is zero. A zero-length array is legal in
        // Java, and the guard below keeps it from being sent.
        byte[] SPackages_last = new byte[package_remainder];
        if (package_remainder > 0) {
            for (j = 0; j < package_remainder; j++) {
                // The tail starts right after the last full chunk, at package_num times BLE_Max.
                SPackages_last[j] = BLE_SendData[(package_num * SendDataCommon.BLE_Max) + j];
            }
            ValriTix.BLE_LESend(SPackages_last);
        }
    }

    /**
     * Clears the sixteen UserGroup slots of the given effect and resets its password and
     * encryption flag unless it is the selected effect. It then queues a 20-byte SYSTEM_Group
     * write for that effect and tells receivers to refresh. The frame is only appended to
     * sendList; nothing goes out until a send loop drains the queue.
     */
    public static void DeleteEffect(int effect, Context mContext) {
        int i;
        // effect indexes both UserGroup and GroupPassword, so it must be a valid row of those
        // arrays or this throws ArrayIndexOutOfBoundsException.
        for (i = 0; i < 16; i++) {
            Data.receive_sys.UserGroup[effect][i] = 0;
        }
        // The selected effect keeps its password and encryption flag; only the group slots are
        // cleared for it.
        if (effect != Data.receive_sys.SEffect) {
            Data.receive_sys.GroupPassword[effect] = Integer.valueOf("000000");
            Common.GroupEncrypt[effect] = false;
        }
        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        // UserID carries the effect index. Send_to_data's group case uses it to pick which
        // UserGroup row and password go into the payload.
        SDataBuf.UserID = effect;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_Group;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        // A 20-byte payload makes a 36-byte frame: 14 header bytes, 20 payload bytes, one checksum
        // byte and one end byte.
        SDataBuf.DataLen = 20;
        // With false the frame is copied onto sendList behind any frames already queued.
        Send_to_data(false);

        // notify 1 is the same extra that ReadEffect and SaveEffect send second.
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 1);
        mContext.sendBroadcast(intent);
    }

    /**
     * Throws away every frame still waiting on sendList, then builds one SYSTEM write and sends it
     * at once. It does not wait for a reply, so no retry or give-up broadcast follows if the
     * device does not answer.
     */
    public static void Factory() {
        SendDataCommon.sendList.clear();
        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = 137;
        SDataBuf.DataID = 119;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        // true skips the queue: the frame goes straight to BLE_SendPack.
        Send_to_data(true);
    }

    /**
     * Empties both outgoing queues and clears synchronousSign, then queues read requests in a
     * fixed order. The order is: software versions, input volumes, system data, every output
     * channel, twelve input channels, each group, mixer, noise and effect link. Nothing is
     * transmitted here. A send loop has to drain sendList afterwards, and requests come out in the
     * order they were queued.
     */
    public static void LoadData() {
        Common.synchronousSign=false;
        SendDataCommon.sendList.clear();
        // The list-query queue is cleared too, so a list read that was pending when this runs is
        // dropped.
        SendDataCommon.sendListbufferList.clear();
        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SOFT_VERSION;
        SDataBuf.DataID = 119;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        // A DataLen of 0 gives a 16-byte frame with the checksum right after the header at byte
        // 14.
        SDataBuf.DataLen = 0;
        Send_to_data(false);
        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.PLAYER;
        SDataBuf.ChannelID = DspInfo.BT_SOFT_VERSION;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        // Some reads here use DataLen 8 and others 0. With 8 the frame grows to 24 bytes, and its
        // payload is whatever Send_to_data fills for this type and channel, zero otherwise.
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_INPUT_VOL;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);


        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;

        SDataBuf.ChannelID = DspInfo.SYSTEM_DATA;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_DATA_TYPE_1;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 0;
        Send_to_data(false);

        // One read per output channel, 0 up to OUT_CH_USE − 1, all with the same DataID and
        // length.
        for (int i = 0; i < OUT_CH_USE; i++) {
            SDataBuf.FrameType = DspInfo.READ;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = 0;
            SDataBuf.DataType = DspInfo.OUTPUT;
            SDataBuf.ChannelID = i;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            SDataBuf.DataLen = 8;
            Send_to_data(false);
        }

        // Inputs use a fixed count of twelve. The same count bounds the input loops in ReadEffect,
        // SaveEffect and CompareData, so all four must change together.
        for (int i = 0; i < 12; i++) {
            SDataBuf.FrameType = DspInfo.READ;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = 0;
            SDataBuf.DataType = DspInfo.INPUT;
            SDataBuf.ChannelID = i;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            SDataBuf.DataLen = 0;
            Send_to_data(false);
        }
        // Group numbers run from 1 to MAX_UI_GROUP inclusive; index 0 is not read here.
        for (int u = 1; u <= Common.MAX_UI_GROUP; u++) {
            SDataBuf.FrameType = DspInfo.READ;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = u;
            SDataBuf.DataType = DspInfo.SYSTEM;
            SDataBuf.ChannelID = DspInfo.SYSTEM_Group;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            SDataBuf.DataLen = 0;
            Send_to_data(false);
        }

        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;

        SDataBuf.ChannelID = DspInfo.SYSTEM_DATA_Mixer;
        // The mixer and noise reads below use DataID 2, unlike the 0 used by most other reads in
        // this method.
        SDataBuf.DataID = 2;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 0;
        Send_to_data(false);

        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_NOISE;
        SDataBuf.DataID = 2;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 0;
        Send_to_data(false);

        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_EffectLink;

        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 0;
        Send_to_data(false);

    }


    /**
     * 查询当前播放音源
     */
    public static void ReadCurrentMusic() {
        // Queues a single 24-byte player read; nothing is sent until the queue is drained.
        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.PLAYER;
        SDataBuf.ChannelID = DspInfo.current_music_info;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);
    }

    /**
     * 读取效果
     */
    public static void ReadEffect(int effect, Context mContext) {
        // Switches to the given effect. It drops queued frames, records the effect as SEffect and
        // queues writes and reads that load the effect's outputs and inputs. It also pushes the
        // current system and effect-link values, then broadcasts notify 0 and then notify 1.
        // need_synchronous is set before any frame is queued.
        SendDataCommon.sendList.clear();
        Common.need_synchronous = true;
        // receive_sys.SEffect changes before the first frame is built. Any payload that
        // Send_to_data takes from receive_sys already sees the new effect.
        Data.receive_sys.SEffect = effect;
        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        // Only this first write and the read loops carry the effect in UserID; the system writes
        // between them use UserID 0.
        SDataBuf.UserID = effect;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_NOISE;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        // Send_to_data reads send_sys at the moment of each call. This write carries send_sys as
        // it was before the copy below, while the second SYSTEM_DATA write at 309 carries the
        // copied values.
        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_DATA;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        // Reads every output channel for this effect with DataLen 0, so each request is a 16-byte
        // frame.
        for (int i = 0; i < OUT_CH_USE; i++) {
            SDataBuf.FrameType = DspInfo.READ;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = effect;
            SDataBuf.DataType = DspInfo.OUTPUT;
            SDataBuf.ChannelID = i;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            SDataBuf.DataLen = 0;
            Send_to_data(false);
        }

        // Seven system fields are copied from the received mirror into the send mirror. The next
        // SYSTEM_DATA write then repeats the device's last reported values instead of stale local
        // ones.
        Data.send_sys.input_source = Data.receive_sys.input_source;
        Data.send_sys.SourceDefine = Data.receive_sys.SourceDefine;
        Data.send_sys.main_vol = Data.receive_sys.main_vol;
        Data.send_sys.noisegate_t = Data.receive_sys.noisegate_t;
        Data.send_sys.MainvolMuteFlg = Data.receive_sys.MainvolMuteFlg;
        Data.send_sys.SYS_CH_modle = Data.receive_sys.SYS_CH_modle;
        Data.send_sys.none1 = Data.receive_sys.none1;

        // The per-source effect fields are copied the same way just before the EffectLink write
        // that follows.
        Data.send_sys.High_Effect = Data.receive_sys.High_Effect;
        Data.send_sys.Aux_Effect = Data.receive_sys.Aux_Effect;
        Data.send_sys.BLE_Effect = Data.receive_sys.BLE_Effect;
        Data.send_sys.Optical_Effect = Data.receive_sys.Optical_Effect;
        Data.send_sys.Coaxial_Effect = Data.receive_sys.Coaxial_Effect;
        Data.send_sys.Player_Effect = Data.receive_sys.Player_Effect;
        Data.send_sys.OTG_Effect = Data.receive_sys.OTG_Effect;
        Data.send_sys.none15 = Data.receive_sys.none15;
        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_DATA;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_EffectLink;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        // Each of the twelve inputs is read for this effect with DataID 171. The value is sent as
        // it stands in byte 9 of the header.
        for (int i = 0; i < 12; i++) {
            SDataBuf.FrameType = DspInfo.READ;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = effect;
            SDataBuf.DataType = DspInfo.INPUT;
            SDataBuf.ChannelID = i;
            SDataBuf.DataID = 171;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            SDataBuf.DataLen = 0;
            Send_to_data(false);
        }

        // Two separate intents go out in this order, notify 0 first and notify 1 second. Receivers
        // that act on both see them in that sequence.
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 0);
        mContext.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.setAction("freshen_BroadcastReceiver");
        intent2.putExtra("notify", 1);
        mContext.sendBroadcast(intent2);
    }

    /**
     * 查询列表
     */
    public static void ReadList() {
        // 自身歌单ID
        if (receive_player.all_ID != Common.saveLocalAllID) {
            // Acts only when three things hold: the device reports a playlist ID different from
            // the saved one, the device's input source equals the source the app tracks, and the
            // ID is positive. In any other case nothing is deleted or queued.
            if (receive_sys.input_source == Common.currentInputSource) {
                if (receive_player.all_ID > 0) {
                    // The log file is deleted on the calling thread before the worker starts, so
                    // it is gone even if the worker is interrupted.
                    fileUtils.deleteFile(fileUtils.APP_LOG, fileUtils.fileName);  //删除log文件

                    // The reset and first list query run on a new thread after a 200 ms pause, so
                    // this method returns at once.
                    new Thread(new Runnable() { //新开线程更新
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);

                                // With saveLocalAllID set to 0, a later ReadList call still sees a
                                // mismatch for any positive all_ID unless saveLocalAllID is
                                // updated in between.
                                Common.saveLocalAllID = 0;
                                Common.CurrentListID = 1;
                                Common.folder_name_temp = "";
                                Common.file_name_temp = "";
                                ReceiveData.music = null;
                                // file_infos is checked for null before clear, while list and
                                // sendList are cleared without a check and must already exist.
                                if (ReceiveData.file_infos != null) {
                                    ReceiveData.file_infos.clear();
                                }
                                ReceiveData.list.clear();
                                // Frames waiting on sendList are discarded. The list query itself
                                // goes to sendListbufferList through ReadListInfo, so it is not
                                // affected by this clear.
                                SendDataCommon.sendList.clear();
                                ReadListInfo(Common.CurrentListID);                       //队列查询音乐信息
                            } catch (InterruptedException e) {
                                // An interrupt during the pause becomes a RuntimeException, which
                                // ends the worker thread before any state is reset.
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();

                }
            }
        }
    }

    /**
     * 查询列表信息
     */
    public static void ReadListInfo(int CurrentListID) {
        // The list ID is stored in send_player.current_ID. listSend_to_data writes it as two
        // little-endian bytes at 14 and 15 when DataType is 5 and ChannelID is 131. For ID 300,
        // which is 0x12C, byte 14 is 0x2C and byte 15 is 0x01.
        send_player.current_ID = CurrentListID;
        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.PLAYER;
        SDataBuf.ChannelID = DspInfo.current_list;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        // List queries take their own encoder and queue. They are sent by sendBleListPackage, not
        // SendPackets, and are not removed by clears of sendList.
        listSend_to_data(false);
    }

    /**
     * 保存效果
     */
    public static void SaveEffect(int effect, Context mContext) {
        // Queues writes that store the current state as the given effect: a SYSTEM_NOISE write, a
        // 20-byte group write, one full-channel write per output and one per input. It then
        // broadcasts notify 0 and notify 1. Unlike ReadEffect it does not clear sendList first, so
        // these frames go behind anything already queued.
        Common.need_synchronous = true;
        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = effect;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_NOISE;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 8;
        Send_to_data(false);

        SDataBuf.FrameType = DspInfo.WRITE;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = effect;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.SYSTEM_Group;
        SDataBuf.DataID = 0;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        // The 20-byte group frame takes the effect's UserGroup row and password from receive_sys.
        // DeleteEffect edits those same arrays.
        SDataBuf.DataLen = 20;
        Send_to_data(false);

        for (int i = 0; i < OUT_CH_USE; i++) {
            SDataBuf.FrameType = DspInfo.WRITE;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = effect;
            SDataBuf.DataType = DspInfo.OUTPUT;
            SDataBuf.ChannelID = i;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            // Setting DataLen to OUT_LEN selects the full-channel branch in Send_to_data, which
            // copies the first OUT_LEN bytes of ChannelBuf into the payload.
            SDataBuf.DataLen = DspInfo.OUT_LEN;
            // FillSend runs right before each Send_to_data call. ChannelBuf is read when the frame
            // is built, so the bytes for channel i have to be in place at that moment.
            ManageUtil.FillSend(DspInfo.OUTPUT, i);
            Send_to_data(false);

        }
        // Debug output indexes GroupEncrypt with receive_sys.SEffect, not with the effect
        // parameter.
        System.out.println("debug <<< 密码  " + " | " + Common.GroupEncrypt[receive_sys.SEffect]);

        for (int i = 0; i < 12; i++) {
            SDataBuf.FrameType = DspInfo.WRITE;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = effect;
            SDataBuf.DataType = DspInfo.INPUT;
            SDataBuf.ChannelID = i;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            // The input full-channel branch in Send_to_data tests DataLen against the literal 80.
            // ChannelBuf is copied whole only when IN_LEN equals 80; otherwise the per-field input
            // branches apply.
            SDataBuf.DataLen = DspInfo.IN_LEN;
            ManageUtil.FillSend(DspInfo.INPUT, i);
            Send_to_data(false);

        }

        // Same pair of refresh broadcasts, in the same order, as at the end of ReadEffect.
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify", 0);
        mContext.sendBroadcast(intent);

        Intent intent2 = new Intent();
        intent2.setAction("freshen_BroadcastReceiver");
        intent2.putExtra("notify", 1);
        mContext.sendBroadcast(intent2);

    }

    /**
     * 音乐操作
     */
    public static void SendOperation(int operation, int index) {
        // Only queues the command when the device's input source is the one the app tracks;
        // otherwise the call does nothing.
        if (Data.receive_sys.input_source == Common.currentInputSource) {
            // These values go into receive_player, not send_player. Send_to_data reads them back
            // from there for DataType 5 and ChannelID 132: the operation as one byte, then the
            // parameter as two little-endian bytes. For index 258 the payload bytes are 0x02 and
            // 0x01.
            receive_player.current_operation = operation;
            receive_player.current_parameter = index;
            SDataBuf.FrameType = DspInfo.WRITE;
            SDataBuf.DeviceID = 1;
            SDataBuf.UserID = 0;
            SDataBuf.DataType = DspInfo.PLAYER;
            SDataBuf.ChannelID = DspInfo.operation_command;
            SDataBuf.DataID = 0;
            SDataBuf.PCFadeInFadeOutFlg = 0;
            SDataBuf.PcCustom = 0;
            SDataBuf.DataLen = 8;
            Send_to_data(false);
        }

    }

    /**
     * 实际发送数据包
     */
    public static void SendPackets() {
        // Sends the frame at the head of sendList and blocks the calling thread until the reply
        // flag is set or the link drops. The head is read here but not removed. Counters are reset
        // first so the timeout and retry count start from zero on every call.
        SendDataCommon.data_time_wait = 0;
        SendDataCommon.retry = 0;
        SendDataCommon.SendFlg = 0;
        // RcvFlg is cleared before sending so a flag left from an earlier exchange does not end
        // the wait at once.
        SendDataCommon.RcvFlg = 0;
        if (!isDataQueueNull()) {
            BLE_SendPack(SendDataCommon.sendList.get(0), SendDataCommon.sendList.get(0).length);
        }

        // The loop also ends when connect turns false; that exit sends no broadcast.
        while (SendDataCommon.RcvFlg == 0 && SendDataCommon.connect) {
            try {
                // An interrupt is swallowed and the loop goes on polling.
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }

            // again_send is cleared before the resend, so one request causes one resend. The
            // timeout counter keeps running, so a resend does not delay the next timed resend.
            if (SendDataCommon.again_send) {
                SendDataCommon.again_send = false;
                if (!isDataQueueNull()) {
                    BLE_SendPack(SendDataCommon.sendList.get(0), SendDataCommon.sendList.get(0).length);
                }
            }
            // The counter goes up once per 10 ms sleep. The timeout fires on the 151st poll, so a
            // little over 1.5 s plus scheduling delay.
            SendDataCommon.data_time_wait++;
            if (SendDataCommon.data_time_wait > 150) {  //这里是1500ms没有接收到数据则重发
                SendDataCommon.data_time_wait = 0;
                if (!isDataQueueNull()) {
                    BLE_SendPack(SendDataCommon.sendList.get(0), SendDataCommon.sendList.get(0).length);
                }
                // retry is counted after each timed resend. After five timeouts it reaches 5 and
                // the loop stops right after the fifth resend without waiting for it. In total the
                // wait lasts about 7.5 s.
                SendDataCommon.retry++;
                if (SendDataCommon.retry >= 5) //重发5次还没有收到数据就放弃
                {
                    // retry is reset before the break here, while sendBleListPackage and
                    // sendLedPackage leave it as is; all three reset it again at the start of
                    // their next call.
                    SendDataCommon.retry = 0;
                    Intent intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    // notify 2 with state false is the give-up signal shared by all three send
                    // loops.
                    intent.putExtra("notify", 2);
                    intent.putExtra("state", false);
                    mContext.sendBroadcast(intent);
                    break;
                }
            }


        }
    }

    /**
     * 其他结构数据封装
     */
    public static void Send_to_data(boolean Clean_flg) {
        // Frame layout: bytes 0–2 head, 3 frame start, 4 frame type, 5 device, 6 user, 7 data
        // type, 8 channel, 9 data ID, 10–11 flags, 12–13 DataLen little-endian. Payload starts at
        // 14, the checksum sits at 14+DataLen and the end byte at 15+DataLen, for DataLen+16 bytes
        // in all. The 816-byte scratch fits a DataLen of up to 800.
        byte[] DataBuf = new byte[816];
        int i, j;
        byte SUM;

        // The same head value fills the first three bytes.
        DataBuf[0] = (byte) (FF & SDataBuf.HEAD_DATA);
        DataBuf[1] = (byte) (FF & SDataBuf.HEAD_DATA);
        DataBuf[2] = (byte) (FF & SDataBuf.HEAD_DATA);

        DataBuf[3] = (byte) (SDataBuf.FrameStar & FF);
        DataBuf[4] = (byte) (SDataBuf.FrameType & FF);
        DataBuf[5] = (byte) (SDataBuf.DeviceID & FF);
        // The byte cast keeps only the low eight bits, so a UserID, channel or data ID above 255
        // wraps on the wire.
        DataBuf[6] = (byte) (SDataBuf.UserID & FF);
        DataBuf[7] = (byte) (SDataBuf.DataType & FF);
        DataBuf[8] = (byte) (SDataBuf.ChannelID & FF);
        DataBuf[9] = (byte) (SDataBuf.DataID & FF);
        DataBuf[10] = (byte) (SDataBuf.PCFadeInFadeOutFlg & FF);
        DataBuf[11] = (byte) (SDataBuf.PcCustom & FF);
        DataBuf[12] = (byte) (SDataBuf.DataLen & FF);
        // DataLen goes out in two bytes, low byte first. A length of 20 gives 0x14 then 0x00.
        DataBuf[13] = (byte) ((SDataBuf.DataLen >> 8) & FF);
        // The list ID is written for this type and channel whatever the frame type, matching
        // listSend_to_data.
        if (SDataBuf.DataType == 5 && SDataBuf.ChannelID == 131) {
            DataBuf[14] = (byte) (send_player.current_ID & FF);
            DataBuf[15] = (byte) ((send_player.current_ID >> 8) & FF);
        }
        // Payload fields are filled only when FrameType is 179. A new Java byte array starts all
        // zero, so any other frame type, or any combination not matched below, sends zero payload
        // bytes.
        if (SDataBuf.FrameType == 179) {
            if (SDataBuf.DataType == 3) {
                // A DataLen equal to OUT_LEN sends the whole ChannelBuf prefix in one frame
                // instead of one field group.
                if (SDataBuf.DataLen == DspInfo.OUT_LEN) {
                    for (i = 0; i < DspInfo.OUT_LEN; i++) {
                        DataBuf[14 + i] = (byte) (ChannelBuf[i] & FF); //一次性发送整个通道
                    }
                } else {
                    // DataID below 31 picks EQ band DataID of output ChannelID. 16-bit values go
                    // out low byte first, so a freq of 1000 (0x03E8) becomes 0xE8 then 0x03.
                    if (SDataBuf.DataID < 31) {
                        DataBuf[14] = (byte) ((send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].freq) & FF);
                        DataBuf[15] = (byte) ((send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].freq >> 8) & FF);
                        DataBuf[16] = (byte) (send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].level & FF);
                        DataBuf[17] = (byte) ((send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].level >> 8) & FF);
                        DataBuf[18] = (byte) (send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].bw & FF);
                        DataBuf[19] = (byte) ((send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].bw >> 8) & FF);
                        DataBuf[20] = (byte) (send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].shf_db & FF);
                        // shf_db and type are single bytes, which fills eight payload bytes in
                        // all.
                        DataBuf[21] = (byte) (send_ouput[SDataBuf.ChannelID].EQ[SDataBuf.DataID].type & FF);
                    } else {
                        // DataIDs 31 to 35 pick other field groups of the output. A DataID of 36
                        // or more matches no case and leaves the payload zero.
                        switch (SDataBuf.DataID) {
                            case 31: {
                                DataBuf[14] = (byte) (send_ouput[SDataBuf.ChannelID].mute & FF);
                                DataBuf[15] = (byte) (send_ouput[SDataBuf.ChannelID].polar & FF);
                                // gain, delay and reduce_threshold take two bytes each, while mute
                                // and polar take one.
                                DataBuf[16] = (byte) (send_ouput[SDataBuf.ChannelID].gain & FF);
                                DataBuf[17] = (byte) ((send_ouput[SDataBuf.ChannelID].gain >> 8) & FF);
                                DataBuf[18] = (byte) (send_ouput[SDataBuf.ChannelID].delay & FF);
                                DataBuf[19] = (byte) ((send_ouput[SDataBuf.ChannelID].delay >> 8) & FF);
                                DataBuf[20] = (byte) (send_ouput[SDataBuf.ChannelID].reduce_threshold & FF);
                                DataBuf[21] = (byte) ((send_ouput[SDataBuf.ChannelID].reduce_threshold >> 8) & FF);
                            }
                            break;
                            case 32: {
                                DataBuf[14] = (byte) (send_ouput[SDataBuf.ChannelID].h_freq & FF);
                                DataBuf[15] = (byte) ((send_ouput[SDataBuf.ChannelID].h_freq >> 8) & FF);
                                DataBuf[16] = (byte) (send_ouput[SDataBuf.ChannelID].h_filter & FF);
                                DataBuf[17] = (byte) (send_ouput[SDataBuf.ChannelID].h_level & FF);
                                DataBuf[18] = (byte) (send_ouput[SDataBuf.ChannelID].l_freq & FF);
                                DataBuf[19] = (byte) ((send_ouput[SDataBuf.ChannelID].l_freq >> 8) & FF);
                                DataBuf[20] = (byte) (send_ouput[SDataBuf.ChannelID].l_filter & FF);
                                DataBuf[21] = (byte) (send_ouput[SDataBuf.ChannelID].l_level & FF);
                            }
                            break;
                            case 33: {
                                // The twenty input mix volumes are spread over DataIDs 33 to 35,
                                // eight per frame, one byte each. DataID 35 also carries the
                                // all-pass fields.
                                DataBuf[14] = (byte) (send_ouput[SDataBuf.ChannelID].IN1_Vol & FF);
                                DataBuf[15] = (byte) (send_ouput[SDataBuf.ChannelID].IN2_Vol & FF);
                                DataBuf[16] = (byte) (send_ouput[SDataBuf.ChannelID].IN3_Vol & FF);
                                DataBuf[17] = (byte) (send_ouput[SDataBuf.ChannelID].IN4_Vol & FF);
                                DataBuf[18] = (byte) (send_ouput[SDataBuf.ChannelID].IN5_Vol & FF);
                                DataBuf[19] = (byte) (send_ouput[SDataBuf.ChannelID].IN6_Vol & FF);
                                DataBuf[20] = (byte) (send_ouput[SDataBuf.ChannelID].IN7_Vol & FF);
                                DataBuf[21] = (byte) (send_ouput[SDataBuf.ChannelID].IN8_Vol & FF);
                            }
                            break;
                            case 34: {
                                DataBuf[14] = (byte) (send_ouput[SDataBuf.ChannelID].IN9_Vol & FF);
                                DataBuf[15] = (byte) (send_ouput[SDataBuf.ChannelID].IN10_Vol & FF);
                                DataBuf[16] = (byte) (send_ouput[SDataBuf.ChannelID].IN11_Vol & FF);
                                DataBuf[17] = (byte) (send_ouput[SDataBuf.ChannelID].IN12_Vol & FF);
                                DataBuf[18] = (byte) (send_ouput[SDataBuf.ChannelID].IN13_Vol & FF);
                                DataBuf[19] = (byte) (send_ouput[SDataBuf.ChannelID].IN14_Vol & FF);
                                DataBuf[20] = (byte) (send_ouput[SDataBuf.ChannelID].IN15_Vol & FF);
                                DataBuf[21] = (byte) (send_ouput[SDataBuf.ChannelID].IN16_Vol & FF);
                            }
                            break;
                            case 35: {
                                DataBuf[14] = (byte) (send_ouput[SDataBuf.ChannelID].IN17_Vol & FF);
                                DataBuf[15] = (byte) (send_ouput[SDataBuf.ChannelID].IN18_Vol & FF);
                                DataBuf[16] = (byte) (send_ouput[SDataBuf.ChannelID].IN19_Vol & FF);
                                DataBuf[17] = (byte) (send_ouput[SDataBuf.ChannelID].IN20_Vol & FF);
                                DataBuf[18] = (byte) (send_ouput[SDataBuf.ChannelID].All_Pass_Type & FF);
                                DataBuf[19] = (byte) (send_ouput[SDataBuf.ChannelID].All_Pass_Q & FF);
                                DataBuf[20] = (byte) (send_ouput[SDataBuf.ChannelID].All_Pass_Hz & FF);
                                DataBuf[21] = (byte) ((send_ouput[SDataBuf.ChannelID].All_Pass_Hz >> 8) & FF);
                            }
                            break;
                        }

                    }
                }
            } else if (SDataBuf.DataType == 2) {
                // An 80-byte DataLen sends the input channel whole from ChannelBuf.
                if (SDataBuf.DataLen == 80) {
                    for (i = 0; i < 80; i++) {
                        DataBuf[14 + i] = (byte) (ChannelBuf[i] & FF); //一次性发送整个通道
                    }
                } else {
                    // For inputs, DataID 7 selects the channel settings and 8 the high and low
                    // filter group. Any other value is used as an EQ band index, so it must lie
                    // within that input's EQ array.
                    if (SDataBuf.DataID == 7) {
                        DataBuf[14] = (byte) (send_input[SDataBuf.ChannelID].feedback & FF);
                        DataBuf[15] = (byte) (send_input[SDataBuf.ChannelID].polar & FF);
                        DataBuf[16] = (byte) (send_input[SDataBuf.ChannelID].mode & FF);
                        DataBuf[17] = (byte) (send_input[SDataBuf.ChannelID].mute & FF);
                        DataBuf[18] = (byte) (send_input[SDataBuf.ChannelID].delay & FF);
                        DataBuf[19] = (byte) ((send_input[SDataBuf.ChannelID].delay >> 8) & FF);
                        DataBuf[20] = (byte) (send_input[SDataBuf.ChannelID].Volume & FF);
                        DataBuf[21] = (byte) ((send_input[SDataBuf.ChannelID].Volume >> 8) & FF);
                    } else if (SDataBuf.DataID != 8) {
                        DataBuf[14] = (byte) (send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].freq & FF);
                        DataBuf[15] = (byte) ((send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].freq >> 8) & FF);
                        DataBuf[16] = (byte) (send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].level & FF);
                        DataBuf[17] = (byte) ((send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].level >> 8) & FF);
                        DataBuf[18] = (byte) (send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].bw & FF);
                        DataBuf[19] = (byte) ((send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].bw >> 8) & FF);
                        DataBuf[20] = (byte) (send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].shf_db & FF);
                        DataBuf[21] = (byte) (send_input[SDataBuf.ChannelID].EQ[SDataBuf.DataID].type & FF);
                    } else {
                        DataBuf[14] = (byte) (send_input[SDataBuf.ChannelID].h_freq & FF);
                        DataBuf[15] = (byte) ((send_input[SDataBuf.ChannelID].h_freq >> 8) & FF);
                        DataBuf[16] = (byte) (send_input[SDataBuf.ChannelID].h_filter & FF);
                        DataBuf[17] = (byte) (send_input[SDataBuf.ChannelID].h_level & FF);
                        DataBuf[18] = (byte) (send_input[SDataBuf.ChannelID].l_freq & FF);
                        DataBuf[19] = (byte) ((send_input[SDataBuf.ChannelID].l_freq >> 8) & FF);
                        DataBuf[20] = (byte) (send_input[SDataBuf.ChannelID].l_filter & FF);
                        DataBuf[21] = (byte) (send_input[SDataBuf.ChannelID].l_level & FF);
                    }
                }
            } else if (SDataBuf.DataType == 4) {
                // System writes pick their payload by ChannelID. An unlisted channel leaves the
                // payload zero.
                switch (SDataBuf.ChannelID) {
                    case 144:
                        DataBuf[14] = (byte) (send_sys.input_source & FF);
                        DataBuf[15] = (byte) (send_sys.SourceDefine & FF);
                        DataBuf[16] = (byte) (send_sys.main_vol & FF);
                        DataBuf[17] = (byte) ((send_sys.main_vol >> 8) & FF);
                        DataBuf[18] = (byte) (send_sys.noisegate_t & FF);
                        DataBuf[19] = (byte) (send_sys.MainvolMuteFlg & FF);
                        DataBuf[20] = (byte) (send_sys.SYS_CH_modle & FF);
                        DataBuf[21] = (byte) (send_sys.none1 & FF);
                        break;
                    case 134: //用于保存效果
                        // This case reads receive_sys, not send_sys. It writes the sixteen group
                        // bytes for row UserID at 14–29 and the password as four little-endian
                        // bytes at 30–33. With DataLen 20 the checksum lands right after them at
                        // byte 34.
                        for (i = 0; i < 16; i++) {
                            // Group entries are cast to byte without masking; the cast still keeps
                            // only the low eight bits.
                            DataBuf[i + 14] = (byte) receive_sys.UserGroup[SDataBuf.UserID][i];
                        }
                        DataBuf[30] = (byte) (receive_sys.GroupPassword[SDataBuf.UserID] & FF);
                        DataBuf[31] = (byte) ((receive_sys.GroupPassword[SDataBuf.UserID] >> 8) & FF);
                        DataBuf[32] =  (byte) ((receive_sys.GroupPassword[SDataBuf.UserID] >> 16) & FF);
                        DataBuf[33] =  (byte) ((receive_sys.GroupPassword[SDataBuf.UserID] >> 24) & FF);
                        System.out.println("debug <<< 发送 " + SDataBuf.UserID);
                        break;
                    case 155:
                        DataBuf[14] = (byte) (send_sys.High_Effect & FF);
                        DataBuf[15] = (byte) (send_sys.Aux_Effect & FF);
                        DataBuf[16] = (byte) (send_sys.BLE_Effect & FF);
                        DataBuf[17] = (byte) (send_sys.Optical_Effect & FF);
                        DataBuf[18] = (byte) (send_sys.Coaxial_Effect & FF);
                        DataBuf[19] = (byte) (send_sys.Player_Effect & FF);
                        DataBuf[20] = (byte) (send_sys.OTG_Effect & FF);
                        DataBuf[21] = (byte) (send_sys.none15 & FF);
                        break;
                    case 150: {
                        DataBuf[14] = (byte) (send_sys.Playbackmode & FF);
                        DataBuf[15] = (byte) (send_sys.Shutdowndelay & FF);
                        DataBuf[16] = (byte) (send_sys.Waitmode & FF);
                        DataBuf[17] = (byte) (send_sys.Noise & FF);
                        DataBuf[18] = (byte) (send_sys.language & FF);
                        DataBuf[19] = (byte) (send_sys.Reverse & FF);
                        DataBuf[20] = (byte) (send_sys.CEffect & FF);
                        DataBuf[21] = (byte) (send_sys.SEffect & FF);
                    }
                    break;
                    case 151: {
                        DataBuf[14] = (byte) (send_sys.Autosource & FF);
                        DataBuf[15] = (byte) (send_sys.attenuation & FF);
                        DataBuf[16] = (byte) (send_sys.BootSource & FF);
                        DataBuf[17] = (byte) (send_sys.SourBit & FF);
                        // Password takes four bytes, low byte first.
                        DataBuf[18] = (byte) (send_sys.Password & FF);
                        DataBuf[19] = (byte) ((send_sys.Password >> 8) & FF);
                        DataBuf[20] = (byte) ((send_sys.Password >> 16) & FF);
                        DataBuf[21] = (byte) ((send_sys.Password >> 24) & FF);
                    }
                    break;
                    case 146: {
                        DataBuf[14] = (byte) (send_sys.HighLevelVol & FF);
                        DataBuf[15] = (byte) (send_sys.LowlevelVol & FF);
                        DataBuf[16] = (byte) (send_sys.BluetoothVol & FF);
                        DataBuf[17] = (byte) (send_sys.DigitVol & FF);
                        DataBuf[18] = (byte) (send_sys.PlayerVol & FF);
                        DataBuf[19] = (byte) (send_sys.UsbAudioVol & FF);
                        DataBuf[20] = (byte) (send_sys.none10 & FF);
                        DataBuf[21] = (byte) (send_sys.none11 & FF);
                    }
                    break;
                    case 145: {
                        // This case fills 24 payload bytes, indices 14 to 37. With a smaller
                        // DataLen the checksum and end byte are written over some of them and the
                        // rest fall outside the copied frame.
                        DataBuf[14] = (byte) (send_sys.out1_spk_type & FF);
                        DataBuf[15] = (byte) (send_sys.out2_spk_type & FF);
                        DataBuf[16] = (byte) (send_sys.out3_spk_type & FF);
                        DataBuf[17] = (byte) (send_sys.out4_spk_type & FF);
                        DataBuf[18] = (byte) (send_sys.out5_spk_type & FF);
                        DataBuf[19] = (byte) (send_sys.out6_spk_type & FF);
                        DataBuf[20] = (byte) (send_sys.out7_spk_type & FF);
                        DataBuf[21] = (byte) (send_sys.out8_spk_type & FF);
                        DataBuf[22] = (byte) (send_sys.out9_spk_type & FF);
                        DataBuf[23] = (byte) (send_sys.out10_spk_type & FF);
                        DataBuf[24] = (byte) (send_sys.out11_spk_type & FF);
                        DataBuf[25] = (byte) (send_sys.out12_spk_type & FF);
                        DataBuf[26] = (byte) (send_sys.none2 & FF);
                        DataBuf[27] = (byte) (send_sys.none3 & FF);
                        DataBuf[28] = (byte) (send_sys.none4 & FF);
                        DataBuf[29] = (byte) (send_sys.none5 & FF);
                        DataBuf[30] = (byte) (send_sys.DynamicEQHolder & FF);
                        DataBuf[31] = (byte) ((send_sys.DynamicEQHolder >> 8) & FF);
                        DataBuf[32] = (byte) (send_sys.DynamicEQQ & FF);
                        DataBuf[33] = (byte) ((send_sys.DynamicEQQ >> 8) & FF);
                        DataBuf[34] = (byte) (send_sys.DynamicEQHz & FF);
                        DataBuf[35] = (byte) ((send_sys.DynamicEQHz >> 8) & FF);
                        DataBuf[36] = (byte) (send_sys.DynamicEQdb & FF);
                        DataBuf[37] = (byte) ((send_sys.DynamicEQdb >> 8) & FF);
                    }
                    break;
                }

            } else if (SDataBuf.DataType == 5) {
                // Player writes carry a payload only for this channel; it holds the operation byte
                // and a two-byte parameter.
                if (SDataBuf.ChannelID == 132) {
                    DataBuf[14] = (byte) (receive_player.current_operation & FF);
                    DataBuf[15] = (byte) (receive_player.current_parameter & FF);
                    DataBuf[16] = (byte) ((receive_player.current_parameter >> 8) & FF);
                }
            }
        }

        // The checksum starts from the frame-type byte and XORs bytes 5 through 13+DataLen, which
        // covers the frame type, the rest of the header and the whole payload. The three head
        // bytes and the frame-start byte are left out. With DataLen 0 it is the XOR of bytes 4 to
        // 13.
        SUM = (byte) DataBuf[4];                //帧类型加入校验
        for (j = 0; j < (9 + SDataBuf.DataLen); j++) {
            SUM ^= DataBuf[j + 5];
        }
        // Checksum and end byte follow the payload directly. Any payload byte written at or beyond
        // index 14+DataLen is overwritten or dropped.
        DataBuf[14 + SDataBuf.DataLen] = (byte) (SUM & FF);
        DataBuf[14 + SDataBuf.DataLen + 1] = (byte) (FrameEnd & FF);
        // true transmits now from the scratch buffer. false keeps the frame for a send loop to
        // pick up later.
        if (Clean_flg) {
            BLE_SendPack(DataBuf, SDataBuf.DataLen + 16);
        } else {
            // Each queued frame gets its own array of exactly DataLen+16 bytes, so later frames
            // built in a new scratch buffer cannot change it.
            byte[] sendbuffersize = new byte[SDataBuf.DataLen + 16];
            for (j = 0; j < (SDataBuf.DataLen + 16); j++) {
                sendbuffersize[j] = (byte) (DataBuf[j] & FF);
            }
            SendDataCommon.sendList.add(sendbuffersize); // 将所有数组全部放进队列里面
        }
    }

    /**
     * Resets the reception counters and flags in SendDataCommon, including again_send and RcvFlg.
     * It leaves retry and data_time_wait alone, so the list and LED loops keep counting timeouts
     * across these resets.
     */
    public static void clearFlag() {
        SendDataCommon.Header_Pass = false;
        SendDataCommon.DataCnt = 0;
        SendDataCommon.HeaderCnt = 0;
        SendDataCommon.again_send = false;
        SendDataCommon.RcvFlg = 0;
    }

    // 列表是否为空
    public static boolean isBleListNull() {
        // Returns true when sendListbufferList has no entries; the send loops then skip sending
        // but keep waiting.
        boolean flage = false;
        if (SendDataCommon.sendListbufferList.size() == 0 || SendDataCommon.sendListbufferList == null || SendDataCommon.sendListbufferList.isEmpty()) {
            flage = true;
        }

        return flage;
    }

    // 队列是否为空
    public static boolean isDataQueueNull() {
        // Returns true when sendList has no entries, so SendPackets only waits and never calls
        // BLE_SendPack.
        boolean flage = false;
        if (SendDataCommon.sendList.size() == 0 || SendDataCommon.sendList == null || SendDataCommon.sendList.isEmpty()) {
            flage = true;
        }

        return flage;
    }

    //列表数据封装
    public static void listSend_to_data(boolean flg) {
        // Encodes a list query with the same header, checksum and end-byte layout as Send_to_data.
        // The only payload it fills is the list ID. It always appends to sendListbufferList and
        // never transmits directly.
        byte DataBuf[] = new byte[816];
        byte SUM;


        DataBuf[0] = (byte) (FF & SDataBuf.HEAD_DATA);
        DataBuf[1] = (byte) (FF & SDataBuf.HEAD_DATA);
        DataBuf[2] = (byte) (FF & SDataBuf.HEAD_DATA);

        DataBuf[3] = (byte) (SDataBuf.FrameStar & FF);
        DataBuf[4] = (byte) (SDataBuf.FrameType & FF);
        DataBuf[5] = (byte) (SDataBuf.DeviceID & FF);
        DataBuf[6] = (byte) (SDataBuf.UserID & FF);
        DataBuf[7] = (byte) (SDataBuf.DataType & FF);
        DataBuf[8] = (byte) (SDataBuf.ChannelID & FF);
        DataBuf[9] = (byte) (SDataBuf.DataID & FF);
        DataBuf[10] = (byte) (SDataBuf.PCFadeInFadeOutFlg & FF);
        DataBuf[11] = (byte) (SDataBuf.PcCustom & FF);
        DataBuf[12] = (byte) (SDataBuf.DataLen & FF);
        DataBuf[13] = (byte) ((SDataBuf.DataLen >> 8) & FF);
        // Bytes 14 and 15 receive send_player.current_ID, low byte first. With DataLen 8 the other
        // six payload bytes stay zero.
        if (SDataBuf.DataType == 5 && SDataBuf.ChannelID == 131) {
            DataBuf[14] = (byte) (send_player.current_ID & FF);
            DataBuf[15] = (byte) ((send_player.current_ID >> 8) & FF);

        }

        // Same checksum rule as Send_to_data: frame type XOR bytes 5 through 13+DataLen.
        SUM = (byte) DataBuf[4];                //帧类型加入校验
        for (int j = 0; j < (9 + SDataBuf.DataLen); j++) {
            SUM ^= DataBuf[j + 5];
        }
        DataBuf[14 + SDataBuf.DataLen] = (byte) (SUM & FF);
        DataBuf[14 + SDataBuf.DataLen + 1] = (byte) (FrameEnd & FF);

        // The queued array is trimmed to DataLen+16 bytes, 24 for the queries built by
        // ReadListInfo.
        byte[] sendbuffersize = new byte[SDataBuf.DataLen + 16];
        for (int i = 0; i < (SDataBuf.DataLen + 16); i++) {
            sendbuffersize[i] = (byte) (DataBuf[i] & FF);
        }
        SendDataCommon.sendListbufferList.add(sendbuffersize); // 将所有数组全部放进队列里面
    }

    /**
     * 队列发送数据包
     */
    public static void sendBleListPackage() {
        // Sends the head of the list queue and waits for a reply like SendPackets, but with a
        // longer timeout and more retries. It polls every 10 ms and resends after 301 polls, about
        // 3 s. After eight timeouts it broadcasts the give-up notice, so it can block for roughly
        // 24 s.
        SendDataCommon.SendFlg = 0;
        SendDataCommon.RcvFlg = 0;
        SendDataCommon.data_time_wait = 0;
        SendDataCommon.retry = 0;
        if (!isBleListNull()) {
            BLE_SendPack(SendDataCommon.sendListbufferList.get(0), SendDataCommon.sendListbufferList.get(0).length);
        }

        while (SendDataCommon.RcvFlg == 0 && SendDataCommon.connect) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }

            if (SendDataCommon.again_send) {
                // clearFlag also clears again_send and RcvFlg before each resend, so the resend
                // starts from a fresh reception state.
                clearFlag();
                if (!isBleListNull()) {
                    BLE_SendPack(SendDataCommon.sendListbufferList.get(0), SendDataCommon.sendListbufferList.get(0).length);
                }


            }
            SendDataCommon.data_time_wait++;
            // The timeout fires when the counter passes 300, about 3 s at 10 ms per poll.
            if (SendDataCommon.data_time_wait > 300) {  // 这里是3000ms没有接收到数据则重发
                SendDataCommon.data_time_wait = 0;
                clearFlag();
                if (!isBleListNull()) {
                    BLE_SendPack(SendDataCommon.sendListbufferList.get(0), SendDataCommon.sendListbufferList.get(0).length);
                }
                SendDataCommon.retry++;
                // The give-up branch runs right after the eighth timed resend without waiting for
                // it, and it leaves retry at 8.
                if (SendDataCommon.retry >= 8) { // 重发8次还没有收到数据就放弃
                    Intent intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 2);
                    intent.putExtra("state", false);
                    mContext.sendBroadcast(intent);
                    break;
                }
            }


        }
    }

    /**
     * Builds a read of the light data and sends it at once, then waits for a reply with the same
     * 1.5 s timeout and five-retry limit as SendPackets. The header fields are set before the
     * counters are reset and the first frame is sent.
     */
    public static void sendLedPackage() {
        SDataBuf.FrameType = DspInfo.READ;
        SDataBuf.DeviceID = 1;
        SDataBuf.UserID = 0;
        SDataBuf.DataType = DspInfo.SYSTEM;
        SDataBuf.ChannelID = DspInfo.Light_Data;
        SDataBuf.DataID = 2;
        SDataBuf.PCFadeInFadeOutFlg = 0;
        SDataBuf.PcCustom = 0;
        SDataBuf.DataLen = 0;
        SendDataCommon.SendFlg = 0;
        SendDataCommon.RcvFlg = 0;
        SendDataCommon.data_time_wait = 0;
        SendDataCommon.retry = 0;
        // Sent directly, bypassing sendList, so queued frames neither block this request nor are
        // affected by it.
        Send_to_data(true);

        while (SendDataCommon.RcvFlg == 0 && SendDataCommon.connect) {

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
            if (SendDataCommon.again_send) {
                SendDataCommon.again_send = false;
                clearFlag();
                // A resend rebuilds the frame from whatever SDataBuf holds now. If another thread
                // has changed those static fields meanwhile, the resent frame differs from the
                // first one.
                Send_to_data(true);
            }
            SendDataCommon.data_time_wait++;
            //超过时间会重发数据包
            if (SendDataCommon.data_time_wait > 150) {  //这里是1500ms没有接收到数据则重发
                SendDataCommon.data_time_wait = 0;
                clearFlag();
                // The timed resend rebuilds the frame the same way after clearFlag has reset the
                // reception state.
                Send_to_data(true);
                SendDataCommon.retry++;
                // After the fifth timed resend the loop broadcasts the give-up notice and stops;
                // retry is not reset here.
                if (SendDataCommon.retry >= 5) { // 重发5次还没有收到数据就放弃
                    Intent intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 2);
                    intent.putExtra("state", false);
                    mContext.sendBroadcast(intent);
                    break;
                }
            }

        }
    }

    //初始化
    public static void setContent(Context mContext) {
        // Stores the context the send loops use for their give-up broadcasts. It must run before
        // any send loop can time out.
        DataProcess.mContext = mContext;
    }

    // 同步
    public static void CompareData(boolean flg) {
        // Works through the field groups in a fixed order. For each group where any send value
        // differs from its receive value, it copies the whole group into the send mirror. When flg
        // is true it also queues one 8- or 24-byte write frame for that group. The copy happens
        // even when flg is false, so later calls see no difference and queue nothing for values
        // already copied.
        if (Data.send_sys.input_source != Data.receive_sys.input_source || Data.send_sys.SourceDefine != Data.receive_sys.SourceDefine || Data.send_sys.main_vol != Data.receive_sys.main_vol || Data.send_sys.noisegate_t != Data.receive_sys.noisegate_t || Data.send_sys.MainvolMuteFlg != Data.receive_sys.MainvolMuteFlg || Data.send_sys.SYS_CH_modle != Data.receive_sys.SYS_CH_modle || Data.send_sys.none1 != Data.receive_sys.none1) {
            Data.send_sys.input_source = Data.receive_sys.input_source;
            Data.send_sys.SourceDefine = Data.receive_sys.SourceDefine;
            Data.send_sys.main_vol = Data.receive_sys.main_vol;
            Data.send_sys.noisegate_t = Data.receive_sys.noisegate_t;
            Data.send_sys.MainvolMuteFlg = Data.receive_sys.MainvolMuteFlg;
            Data.send_sys.SYS_CH_modle = Data.receive_sys.SYS_CH_modle;
            Data.send_sys.none1 = Data.receive_sys.none1;

            // Only frame creation depends on flg. The mirror has already been updated by this
            // point.
            if (flg) {
                SDataBuf.FrameType = DspInfo.WRITE;
                SDataBuf.DeviceID = 1;
                SDataBuf.UserID = 0;
                SDataBuf.DataType = DspInfo.SYSTEM;
                SDataBuf.ChannelID = DspInfo.SYSTEM_DATA;
                SDataBuf.DataID = 0;
                SDataBuf.PCFadeInFadeOutFlg = 0;
                SDataBuf.PcCustom = 0;
                SDataBuf.DataLen =8;
                // SendFlg is set to 1 before each queued write; the send loops set it back to 0
                // when they start.
                SendDataCommon.SendFlg = 1;
                Send_to_data(false);
            }
        }
        // Effect-link fields form one group, so a change in any one of them resends all eight.
        if (Data.send_sys.High_Effect != Data.receive_sys.High_Effect || Data.send_sys.Aux_Effect != Data.receive_sys.Aux_Effect || Data.send_sys.BLE_Effect != Data.receive_sys.BLE_Effect || Data.send_sys.Optical_Effect != Data.receive_sys.Optical_Effect || Data.send_sys.Coaxial_Effect != Data.receive_sys.Coaxial_Effect || Data.send_sys.Player_Effect != Data.receive_sys.Player_Effect || Data.send_sys.OTG_Effect != Data.receive_sys.OTG_Effect || Data.send_sys.none15 != Data.receive_sys.none15) {
            Data.send_sys.High_Effect = Data.receive_sys.High_Effect;
            Data.send_sys.Aux_Effect = Data.receive_sys.Aux_Effect;
            Data.send_sys.BLE_Effect = Data.receive_sys.BLE_Effect;
            Data.send_sys.Optical_Effect = Data.receive_sys.Optical_Effect;
            Data.send_sys.Coaxial_Effect = Data.receive_sys.Coaxial_Effect;
            Data.send_sys.Player_Effect = Data.receive_sys.Player_Effect;
            Data.send_sys.OTG_Effect = Data.receive_sys.OTG_Effect;
            Data.send_sys.none15 = Data.receive_sys.none15;

            if (flg) {
                SDataBuf.FrameType = DspInfo.WRITE;
                SDataBuf.DeviceID = 1;
                SDataBuf.UserID = 0;
                SDataBuf.DataType = DspInfo.SYSTEM;
                SDataBuf.ChannelID = DspInfo.SYSTEM_EffectLink;
                SDataBuf.DataID = 0;
                SDataBuf.PCFadeInFadeOutFlg = 0;
                SDataBuf.PcCustom = 0;
                SDataBuf.DataLen =8;
                SendDataCommon.SendFlg = 1;
                Send_to_data(false);
            }
        }
        // Speaker types, spare fields and the dynamic EQ values are compared as one group and
        // written together.
        if (Data.send_sys.out1_spk_type != Data.receive_sys.out1_spk_type || Data.send_sys.out2_spk_type != Data.receive_sys.out2_spk_type || Data.send_sys.out3_spk_type != Data.receive_sys.out3_spk_type || Data.send_sys.out4_spk_type != Data.receive_sys.out4_spk_type || Data.send_sys.out5_spk_type != Data.receive_sys.out5_spk_type || Data.send_sys.out6_spk_type != Data.receive_sys.out6_spk_type || Data.send_sys.out7_spk_type != Data.receive_sys.out7_spk_type || Data.send_sys.out8_spk_type != Data.receive_sys.out8_spk_type || Data.send_sys.out9_spk_type != Data.receive_sys.out9_spk_type || Data.send_sys.out10_spk_type != Data.receive_sys.out10_spk_type || Data.send_sys.out11_spk_type != Data.receive_sys.out11_spk_type || Data.send_sys.out12_spk_type != Data.receive_sys.out12_spk_type || Data.send_sys.none2 != Data.receive_sys.none2 || Data.send_sys.none3 != Data.receive_sys.none3 || Data.send_sys.none4 != Data.receive_sys.none4 || Data.send_sys.none5 != Data.receive_sys.none5 || Data.send_sys.DynamicEQHolder != Data.receive_sys.DynamicEQHolder || Data.send_sys.DynamicEQQ != Data.receive_sys.DynamicEQQ || Data.send_sys.DynamicEQHz != Data.receive_sys.DynamicEQHz || Data.send_sys.DynamicEQdb != Data.receive_sys.DynamicEQdb) {
            Data.send_sys.out1_spk_type = Data.receive_sys.out1_spk_type;
            Data.send_sys.out2_spk_type = Data.receive_sys.out2_spk_type;
            Data.send_sys.out3_spk_type = Data.receive_sys.out3_spk_type;
            Data.send_sys.out4_spk_type = Data.receive_sys.out4_spk_type;
            Data.send_sys.out5_spk_type = Data.receive_sys.out5_spk_type;
            Data.send_sys.out6_spk_type = Data.receive_sys.out6_spk_type;
            Data.send_sys.out7_spk_type = Data.receive_sys.out7_spk_type;
            Data.send_sys.out8_spk_type = Data.receive_sys.out8_spk_type;
            Data.send_sys.out9_spk_type = Data.receive_sys.out9_spk_type;
            Data.send_sys.out10_spk_type = Data.receive_sys.out10_spk_type;
            Data.send_sys.out11_spk_type = Data.receive_sys.out11_spk_type;
            Data.send_sys.out12_spk_type = Data.receive_sys.out12_spk_type;
            Data.send_sys.none2 = Data.receive_sys.none2;
            Data.send_sys.none3 = Data.receive_sys.none3;
            Data.send_sys.none4 = Data.receive_sys.none4;
            Data.send_sys.none5 = Data.receive_sys.none5;
            Data.send_sys.DynamicEQHolder = Data.receive_sys.DynamicEQHolder;
            Data.send_sys.DynamicEQQ = Data.receive_sys.DynamicEQQ;
            Data.send_sys.DynamicEQHz = Data.receive_sys.DynamicEQHz;
            Data.send_sys.DynamicEQdb = Data.receive_sys.DynamicEQdb;
            if (flg) {
                SDataBuf.FrameType = DspInfo.WRITE;
                SDataBuf.DeviceID = 1;
                SDataBuf.UserID = 0;
                SDataBuf.DataType = DspInfo.SYSTEM;
                SDataBuf.ChannelID = DspInfo.SYSTEM_DATA_TYPE_1;
                SDataBuf.DataID = 0;
                SDataBuf.PCFadeInFadeOutFlg = 0;
                SDataBuf.PcCustom = 0;
                // This group uses a 24-byte payload; the other system writes in this method use 8.
                SDataBuf.DataLen =24;
                SendDataCommon.SendFlg = 1;
                Send_to_data(false);
            }
        }
        // Per-source volume levels are compared and written as one 8-byte group.
        if (Data.send_sys.HighLevelVol != Data.receive_sys.HighLevelVol || Data.send_sys.LowlevelVol != Data.receive_sys.LowlevelVol || Data.send_sys.BluetoothVol != Data.receive_sys.BluetoothVol || Data.send_sys.DigitVol != Data.receive_sys.DigitVol || Data.send_sys.PlayerVol != Data.receive_sys.PlayerVol || Data.send_sys.UsbAudioVol != Data.receive_sys.UsbAudioVol || Data.send_sys.none10 != Data.receive_sys.none10 || Data.send_sys.none11 != Data.receive_sys.none11) {
            Data.send_sys.HighLevelVol = Data.receive_sys.HighLevelVol;
            Data.send_sys.LowlevelVol = Data.receive_sys.LowlevelVol;
            Data.send_sys.BluetoothVol = Data.receive_sys.BluetoothVol;
            Data.send_sys.DigitVol = Data.receive_sys.DigitVol;
            Data.send_sys.PlayerVol = Data.receive_sys.PlayerVol;
            Data.send_sys.UsbAudioVol = Data.receive_sys.UsbAudioVol;
            Data.send_sys.none10 = Data.receive_sys.none10;
            Data.send_sys.none11 = Data.receive_sys.none11;

            if (flg) {
                SDataBuf.FrameType = DspInfo.WRITE;
                SDataBuf.DeviceID = 1;
                SDataBuf.UserID = 0;
                SDataBuf.DataType = DspInfo.SYSTEM;
                SDataBuf.ChannelID = DspInfo.SYSTEM_INPUT_VOL;
                SDataBuf.DataID = 0;
                SDataBuf.PCFadeInFadeOutFlg = 0;
                SDataBuf.PcCustom = 0;
                SDataBuf.DataLen =8;
                SendDataCommon.SendFlg = 1;
                Send_to_data(false);
            }
        }

        // SEffect is part of this group, so a change of the selected effect is written together
        // with the other seven fields.
        if (Data.send_sys.Playbackmode != Data.receive_sys.Playbackmode || Data.send_sys.Shutdowndelay != Data.receive_sys.Shutdowndelay || Data.send_sys.Waitmode != Data.receive_sys.Waitmode || Data.send_sys.Noise != Data.receive_sys.Noise || Data.send_sys.language != Data.receive_sys.language || Data.send_sys.Reverse != Data.receive_sys.Reverse || Data.send_sys.CEffect != Data.receive_sys.CEffect || Data.send_sys.SEffect != Data.receive_sys.SEffect) {
            Data.send_sys.Playbackmode = Data.receive_sys.Playbackmode;
            Data.send_sys.Shutdowndelay = Data.receive_sys.Shutdowndelay;
            Data.send_sys.Waitmode = Data.receive_sys.Waitmode;
            Data.send_sys.Noise = Data.receive_sys.Noise;
            Data.send_sys.language = Data.receive_sys.language;
            Data.send_sys.Reverse = Data.receive_sys.Reverse;
            Data.send_sys.CEffect = Data.receive_sys.CEffect;
            Data.send_sys.SEffect = Data.receive_sys.SEffect;

            if (flg) {
                SDataBuf.FrameType = DspInfo.WRITE;
                SDataBuf.DeviceID = 1;
                SDataBuf.UserID = 0;
                SDataBuf.DataType = DspInfo.SYSTEM;
                SDataBuf.ChannelID = DspInfo.SYSTEM_NOISE;
                SDataBuf.DataID = 0;
                SDataBuf.PCFadeInFadeOutFlg = 0;
                SDataBuf.PcCustom = 0;
                SDataBuf.DataLen =8;
                SendDataCommon.SendFlg = 1;
                Send_to_data(false);
            }
        }
        // Password is compared and copied with the other four fields of this group and written in
        // the same frame.
        if (Data.send_sys.Autosource != Data.receive_sys.Autosource || Data.send_sys.attenuation != Data.receive_sys.attenuation || Data.send_sys.BootSource != Data.receive_sys.BootSource || Data.send_sys.SourBit != Data.receive_sys.SourBit || Data.send_sys.Password != Data.receive_sys.Password) {

            Data.send_sys.Autosource = Data.receive_sys.Autosource;
            Data.send_sys.attenuation = Data.receive_sys.attenuation;
            Data.send_sys.BootSource = Data.receive_sys.BootSource;
            Data.send_sys.SourBit = Data.receive_sys.SourBit;
            Data.send_sys.Password = Data.receive_sys.Password;

            if (flg) {
                SDataBuf.FrameType = DspInfo.WRITE;
                SDataBuf.DeviceID = 1;
                SDataBuf.UserID = 0;
                SDataBuf.DataType = DspInfo.SYSTEM;
                SDataBuf.ChannelID = DspInfo.SYSTEM_DATA_Mixer;
                SDataBuf.DataID = 0;
                SDataBuf.PCFadeInFadeOutFlg = 0;
                SDataBuf.PcCustom = 0;
                SDataBuf.DataLen =8;
                SendDataCommon.SendFlg = 1;
                Send_to_data(false);
            }
        }

        // Output groups are checked channel by channel, from 0 up to OUT_CH_USE − 1. All groups of
        // one output are checked before the next output.
        for (int x = 0; x < OUT_CH_USE; x++) {
            // Each of the 31 EQ bands is compared on its own, and each changed band gets its own
            // frame with DataID equal to the band index. A change to band 4 of output 2 queues a
            // frame with ChannelID 2 and DataID 4.
            for (int i = 0; i < 31; i++) {
                if (Data.send_ouput[x].EQ[i].freq != Data.receive_ouput[x].EQ[i].freq || Data.send_ouput[x].EQ[i].level != Data.receive_ouput[x].EQ[i].level || Data.send_ouput[x].EQ[i].bw != Data.receive_ouput[x].EQ[i].bw || Data.send_ouput[x].EQ[i].shf_db != Data.receive_ouput[x].EQ[i].shf_db || Data.send_ouput[x].EQ[i].type != Data.receive_ouput[x].EQ[i].type) {
                    Data.send_ouput[x].EQ[i].freq = Data.receive_ouput[x].EQ[i].freq;
                    Data.send_ouput[x].EQ[i].level = Data.receive_ouput[x].EQ[i].level;
                    Data.send_ouput[x].EQ[i].bw = Data.receive_ouput[x].EQ[i].bw;
                    Data.send_ouput[x].EQ[i].shf_db = Data.receive_ouput[x].EQ[i].shf_db;
                    Data.send_ouput[x].EQ[i].type = Data.receive_ouput[x].EQ[i].type;
                    if (flg) {
                        // Every frame CompareData builds uses UserID 0, whatever effect is
                        // selected.
                        SDataBuf.FrameType = DspInfo.WRITE;
                        SDataBuf.DeviceID = 1;
                        SDataBuf.UserID = 0;
                        SDataBuf.DataType = DspInfo.OUTPUT;
                        SDataBuf.ChannelID = x;
                        SDataBuf.DataID = i;
                        SDataBuf.PCFadeInFadeOutFlg = 0;
                        SDataBuf.PcCustom = 0;
                        SDataBuf.DataLen =8;
                        SendDataCommon.SendFlg = 1;
                        Send_to_data(false);
                    }
                }
            }
            // mute, polar, gain, delay and reduce_threshold form one group, sent under DataID
            // output_gain.
            if (Data.send_ouput[x].mute != Data.receive_ouput[x].mute || Data.send_ouput[x].polar != Data.receive_ouput[x].polar || Data.send_ouput[x].gain != Data.receive_ouput[x].gain || Data.send_ouput[x].delay != Data.receive_ouput[x].delay || Data.send_ouput[x].reduce_threshold != Data.receive_ouput[x].reduce_threshold) {
                Data.send_ouput[x].mute = Data.receive_ouput[x].mute;
                Data.send_ouput[x].polar = Data.receive_ouput[x].polar;
                Data.send_ouput[x].gain = Data.receive_ouput[x].gain;
                Data.send_ouput[x].delay = Data.receive_ouput[x].delay;
                Data.send_ouput[x].reduce_threshold = Data.receive_ouput[x].reduce_threshold;

                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.OUTPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.output_gain;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }
            // The high and low filter fields form one group, sent under DataID output_freq.
            if (Data.send_ouput[x].h_freq != Data.receive_ouput[x].h_freq || Data.send_ouput[x].h_filter != Data.receive_ouput[x].h_filter || Data.send_ouput[x].h_level != Data.receive_ouput[x].h_level || Data.send_ouput[x].l_freq != Data.receive_ouput[x].l_freq || Data.send_ouput[x].l_filter != Data.receive_ouput[x].l_filter || Data.send_ouput[x].l_level != Data.receive_ouput[x].l_level) {
                Data.send_ouput[x].h_freq = Data.receive_ouput[x].h_freq;
                Data.send_ouput[x].h_filter = Data.receive_ouput[x].h_filter;
                Data.send_ouput[x].h_level = Data.receive_ouput[x].h_level;
                Data.send_ouput[x].l_freq = Data.receive_ouput[x].l_freq;
                Data.send_ouput[x].l_filter = Data.receive_ouput[x].l_filter;
                Data.send_ouput[x].l_level = Data.receive_ouput[x].l_level;

                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.OUTPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.output_freq;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }
            // Mix volumes 1 to 8 form one group, sent under DataID output_mixer.
            if (Data.send_ouput[x].IN1_Vol != Data.receive_ouput[x].IN1_Vol || Data.send_ouput[x].IN2_Vol != Data.receive_ouput[x].IN2_Vol || Data.send_ouput[x].IN3_Vol != Data.receive_ouput[x].IN3_Vol || Data.send_ouput[x].IN4_Vol != Data.receive_ouput[x].IN4_Vol || Data.send_ouput[x].IN5_Vol != Data.receive_ouput[x].IN5_Vol || Data.send_ouput[x].IN6_Vol != Data.receive_ouput[x].IN6_Vol || Data.send_ouput[x].IN7_Vol != Data.receive_ouput[x].IN7_Vol || Data.send_ouput[x].IN8_Vol != Data.receive_ouput[x].IN8_Vol) {
                Data.send_ouput[x].IN1_Vol = Data.receive_ouput[x].IN1_Vol;
                Data.send_ouput[x].IN2_Vol = Data.receive_ouput[x].IN2_Vol;
                Data.send_ouput[x].IN3_Vol = Data.receive_ouput[x].IN3_Vol;
                Data.send_ouput[x].IN4_Vol = Data.receive_ouput[x].IN4_Vol;
                Data.send_ouput[x].IN5_Vol = Data.receive_ouput[x].IN5_Vol;
                Data.send_ouput[x].IN6_Vol = Data.receive_ouput[x].IN6_Vol;
                Data.send_ouput[x].IN7_Vol = Data.receive_ouput[x].IN7_Vol;
                Data.send_ouput[x].IN8_Vol = Data.receive_ouput[x].IN8_Vol;
                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.OUTPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.output_mixer;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }
            // Volumes 9 to 16 are compared in a different order than they are copied, but the set
            // is the same, so any change in the eight resends all of them.
            if (Data.send_ouput[x].IN14_Vol != Data.receive_ouput[x].IN14_Vol || Data.send_ouput[x].IN15_Vol != Data.receive_ouput[x].IN15_Vol || Data.send_ouput[x].IN16_Vol != Data.receive_ouput[x].IN16_Vol || Data.send_ouput[x].IN9_Vol != Data.receive_ouput[x].IN9_Vol || Data.send_ouput[x].IN10_Vol != Data.receive_ouput[x].IN10_Vol || Data.send_ouput[x].IN11_Vol != Data.receive_ouput[x].IN11_Vol || Data.send_ouput[x].IN12_Vol != Data.receive_ouput[x].IN12_Vol || Data.send_ouput[x].IN13_Vol != Data.receive_ouput[x].IN13_Vol) {

                Data.send_ouput[x].IN9_Vol = Data.receive_ouput[x].IN9_Vol;
                Data.send_ouput[x].IN10_Vol = Data.receive_ouput[x].IN10_Vol;
                Data.send_ouput[x].IN11_Vol = Data.receive_ouput[x].IN11_Vol;
                Data.send_ouput[x].IN12_Vol = Data.receive_ouput[x].IN12_Vol;
                Data.send_ouput[x].IN13_Vol = Data.receive_ouput[x].IN13_Vol;
                Data.send_ouput[x].IN14_Vol = Data.receive_ouput[x].IN14_Vol;
                Data.send_ouput[x].IN15_Vol = Data.receive_ouput[x].IN15_Vol;
                Data.send_ouput[x].IN16_Vol = Data.receive_ouput[x].IN16_Vol;
                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.OUTPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.output_mixer_in;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }
            // Volumes 17 to 20 and the all-pass fields form the last output group, sent under
            // DataID output_mixer_tt.
            if (Data.send_ouput[x].IN17_Vol != Data.receive_ouput[x].IN17_Vol || Data.send_ouput[x].IN18_Vol != Data.receive_ouput[x].IN18_Vol || Data.send_ouput[x].IN19_Vol != Data.receive_ouput[x].IN19_Vol || Data.send_ouput[x].IN20_Vol != Data.receive_ouput[x].IN20_Vol || Data.send_ouput[x].All_Pass_Type != Data.receive_ouput[x].All_Pass_Type || Data.send_ouput[x].All_Pass_Q != Data.receive_ouput[x].All_Pass_Q || Data.send_ouput[x].All_Pass_Hz != Data.receive_ouput[x].All_Pass_Hz) {
                Data.send_ouput[x].IN17_Vol = Data.receive_ouput[x].IN17_Vol;
                Data.send_ouput[x].IN18_Vol = Data.receive_ouput[x].IN18_Vol;
                Data.send_ouput[x].IN19_Vol = Data.receive_ouput[x].IN19_Vol;
                Data.send_ouput[x].IN20_Vol = Data.receive_ouput[x].IN20_Vol;
                Data.send_ouput[x].All_Pass_Type = Data.receive_ouput[x].All_Pass_Type;
                Data.send_ouput[x].All_Pass_Q = Data.receive_ouput[x].All_Pass_Q;
                Data.send_ouput[x].All_Pass_Hz = Data.receive_ouput[x].All_Pass_Hz;
                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.OUTPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.output_mixer_tt;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }
        }
        // Twelve inputs with seven EQ bands each. Each changed band gets its own frame with DataID
        // equal to the band index, which Send_to_data's input branch treats as an EQ band.
        for (int x = 0; x < 12; x++) {
            for (int i = 0; i < 7; i++) {
                if (Data.send_input[x].EQ[i].freq != Data.receive_input[x].EQ[i].freq || Data.send_input[x].EQ[i].level != Data.receive_input[x].EQ[i].level || Data.send_input[x].EQ[i].bw != Data.receive_input[x].EQ[i].bw || Data.send_input[x].EQ[i].shf_db != Data.receive_input[x].EQ[i].shf_db || Data.send_input[x].EQ[i].type != Data.receive_input[x].EQ[i].type) {
                    Data.send_input[x].EQ[i].freq = Data.receive_input[x].EQ[i].freq;
                    Data.send_input[x].EQ[i].level = Data.receive_input[x].EQ[i].level;
                    Data.send_input[x].EQ[i].bw = Data.receive_input[x].EQ[i].bw;
                    Data.send_input[x].EQ[i].shf_db = Data.receive_input[x].EQ[i].shf_db;
                    Data.send_input[x].EQ[i].type = Data.receive_input[x].EQ[i].type;
                    if (flg) {
                        SDataBuf.FrameType = DspInfo.WRITE;
                        SDataBuf.DeviceID = 1;
                        SDataBuf.UserID = 0;
                        SDataBuf.DataType = DspInfo.INPUT;
                        SDataBuf.ChannelID = x;
                        SDataBuf.DataID = i;
                        SDataBuf.PCFadeInFadeOutFlg = 0;
                        SDataBuf.PcCustom = 0;
                        SDataBuf.DataLen =8;
                        SendDataCommon.SendFlg = 1;
                        Send_to_data(false);
                    }
                }
            }
            // mute, polar, feedback, delay, mode and Volume form one group, sent under DataID
            // input_gain.
            if (Data.send_input[x].mute != Data.receive_input[x].mute || Data.send_input[x].polar != Data.receive_input[x].polar || Data.send_input[x].feedback != Data.receive_input[x].feedback || Data.send_input[x].delay != Data.receive_input[x].delay || Data.send_input[x].mode != Data.receive_input[x].mode || Data.send_input[x].Volume != Data.receive_input[x].Volume) {

                Data.send_input[x].mute = Data.receive_input[x].mute;
                Data.send_input[x].polar = Data.receive_input[x].polar;
                Data.send_input[x].feedback = Data.receive_input[x].feedback;
                Data.send_input[x].delay = Data.receive_input[x].delay;
                Data.send_input[x].mode = Data.receive_input[x].mode;
                Data.send_input[x].Volume = Data.receive_input[x].Volume;
                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.INPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.input_gain;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }

            // The input high and low filter fields form the last group, sent under DataID
            // input_sensitivity.
            if (Data.send_input[x].h_freq != Data.receive_input[x].h_freq || Data.send_input[x].h_filter != Data.receive_input[x].h_filter || Data.send_input[x].h_level != Data.receive_input[x].h_level || Data.send_input[x].l_freq != Data.receive_input[x].l_freq || Data.send_input[x].l_filter != Data.receive_input[x].l_filter || Data.send_input[x].l_level != Data.receive_input[x].l_level) {

                Data.send_input[x].h_freq = Data.receive_input[x].h_freq;
                Data.send_input[x].h_filter = Data.receive_input[x].h_filter;
                Data.send_input[x].h_level = Data.receive_input[x].h_level;
                Data.send_input[x].l_freq = Data.receive_input[x].l_freq;
                Data.send_input[x].l_filter = Data.receive_input[x].l_filter;
                Data.send_input[x].l_level = Data.receive_input[x].l_level;
                if (flg) {
                    SDataBuf.FrameType = DspInfo.WRITE;
                    SDataBuf.DeviceID = 1;
                    SDataBuf.UserID = 0;
                    SDataBuf.DataType = DspInfo.INPUT;
                    SDataBuf.ChannelID = x;
                    SDataBuf.DataID = DspInfo.input_sensitivity;
                    SDataBuf.PCFadeInFadeOutFlg = 0;
                    SDataBuf.PcCustom = 0;
                    SDataBuf.DataLen =8;
                    SendDataCommon.SendFlg = 1;
                    Send_to_data(false);
                }
            }
        }
    }

}
