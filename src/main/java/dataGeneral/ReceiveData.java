/*
 * Decodes the device's serial frame stream one value at a time and copies each verified frame into
 * shared static state. ReceiveDataProcess looks for the header run, stores the frame body in
 * Data.DataBuf, and checks its length, end marker and XOR checksum before calling ProcessRcvData.
 * ProcessRcvData dispatches on frame type, data type and channel ID, fills the Data.receive_*
 * records and Common/SendDataCommon flags, and sends "freshen_BroadcastReceiver" intents with a
 * "notify" code. For the player list it asks for entries one by one through
 * DataProcess.ReadListInfo, groups them into music_info folders and saves each folder with
 * writeSD. All state is static and shared, so setContent must run before any frame that broadcasts
 * or writes preferences.
 */
package dataGeneral;

import DataStructure.Data;

import activity.main.BiquadCalc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import bt.SendDataCommon;

import com.google.gson.Gson;

import comon.Common;
import comon.DspInfo;
import comon.bean.file_info;
import comon.bean.music_info;

import dataGeneral.Bean.SDataBuf;

import java.util.ArrayList;
import java.util.List;

import util.fileUtils;

/**
 * Has only static members; each call reads or changes the same global buffers, counters and flags,
 * so frames must be fed in arrival order from a single stream.
 */
public class ReceiveData {
    /**
     * Set only by setContent; it is used to send broadcasts and open SharedPreferences, so a null
     * value makes those steps throw a NullPointerException.
     */
    private static Context mContext;
    /**
     * Folder entry currently being filled while the player list is walked; it stays null until the
     * first non-empty folder name arrives.
     */
    public static music_info music;
    /**
     * Collects every folder entry built during the list walk, in the order its first file was
     * reported.
     */
    public static List<music_info> list = new ArrayList<>();
    public static List<file_info> file_infos = new ArrayList<>();
    /**
     * Parses one channel record from a received frame into Data.receive_ouput (OUTPUT) or
     * Data.receive_input (INPUT); any other dataType changes nothing. Every 16-bit field is
     * little-endian: low byte + high byte * 0x100, so bytes 0xE8, 0x03 give 1000.
     */
    public static void FillOutputData(int dataType,int channel, int[] data)
    {
        int i;
        int tempCount;
        // The payload starts at index 10 of the frame buffer, because indices 0 to 9 hold the
        // frame header that ReceiveDataProcess has already split out.
        tempCount=10;
        if(dataType==DspInfo.OUTPUT)
        {
            // An out-of-range channel ID leaves every record unchanged instead of throwing an
            // index exception.
            if(channel<0 || channel>=Data.receive_ouput.length)
            {
                return;
            }
            // Output records carry 31 EQ bands of 8 bytes each, 248 bytes in all, so tempCount is
            // 10 + 248 = 258 when the loop ends.
            for(i=0;i<31;i++)
            {
                // Each band is freq (2 bytes), level (2), bw (2), shf_db (1), type (1); the order
                // of these offsets must match the device's layout exactly.
                Data.receive_ouput[channel].EQ[i].freq = data[tempCount + 0] + data[tempCount + 1] * 0x100;
                Data.receive_ouput[channel].EQ[i].level = data[tempCount + 2] + data[tempCount + 3] * 0x100;
                Data.receive_ouput[channel].EQ[i].bw = data[tempCount + 4] + data[tempCount + 5] * 0x100;
                Data.receive_ouput[channel].EQ[i].shf_db = data[tempCount+6];
                Data.receive_ouput[channel].EQ[i].type=data[tempCount+7];
                // Moves to the next 8-byte band; this running offset is also the base for the
                // fixed fields read after the loop.
                tempCount=tempCount+8;
            }
            // Fields after the EQ bands take offsets 0 to 39 from tempCount, so an output record
            // runs to index 258 + 39 = 297 of the buffer.
            Data.receive_ouput[channel].mute=data[tempCount+0];
            Data.receive_ouput[channel].polar=data[tempCount+1];
            Data.receive_ouput[channel].gain = data[tempCount + 2] + data[tempCount + 3] * 0x100;
            Data.receive_ouput[channel].delay = data[tempCount + 4] + data[tempCount + 5] * 0x100;
            Data.receive_ouput[channel].reduce_threshold = data[tempCount + 6] + data[tempCount + 7] * 0x100;
            Data.receive_ouput[channel].h_freq=data[tempCount + 8] + data[tempCount + 9] * 0x100;
            Data.receive_ouput[channel].h_filter=data[tempCount+10];
            Data.receive_ouput[channel].h_level=data[tempCount+11];
            Data.receive_ouput[channel].l_freq=data[tempCount + 12] + data[tempCount + 13] * 0x100;
            Data.receive_ouput[channel].l_filter = data[tempCount + 14];
            Data.receive_ouput[channel].l_level = data[tempCount + 15];
            // Twenty single-byte per-input volumes follow in a row at offsets 16 to 35, one byte
            // per IN*_Vol field.
            Data.receive_ouput[channel].IN1_Vol=data[tempCount + 16];
            Data.receive_ouput[channel].IN2_Vol=data[tempCount + 17];
            Data.receive_ouput[channel].IN3_Vol=data[tempCount + 18];
            Data.receive_ouput[channel].IN4_Vol=data[tempCount + 19];
            Data.receive_ouput[channel].IN5_Vol=data[tempCount + 20];
            Data.receive_ouput[channel].IN6_Vol=data[tempCount + 21];
            Data.receive_ouput[channel].IN7_Vol=data[tempCount + 22];
            Data.receive_ouput[channel].IN8_Vol=data[tempCount + 23];
            Data.receive_ouput[channel].IN9_Vol=data[tempCount + 24];
            Data.receive_ouput[channel].IN10_Vol=data[tempCount + 25];
            Data.receive_ouput[channel].IN11_Vol=data[tempCount + 26];
            Data.receive_ouput[channel].IN12_Vol=data[tempCount + 27];
            Data.receive_ouput[channel].IN13_Vol=data[tempCount + 28];
            Data.receive_ouput[channel].IN14_Vol=data[tempCount + 29];
            Data.receive_ouput[channel].IN15_Vol=data[tempCount + 30];
            Data.receive_ouput[channel].IN16_Vol=data[tempCount + 31];
            Data.receive_ouput[channel].IN17_Vol=data[tempCount + 32];
            Data.receive_ouput[channel].IN18_Vol=data[tempCount + 33];
            Data.receive_ouput[channel].IN19_Vol=data[tempCount + 34];
            Data.receive_ouput[channel].IN20_Vol=data[tempCount + 35];
            Data.receive_ouput[channel].All_Pass_Type=data[tempCount + 36];
            Data.receive_ouput[channel].All_Pass_Q=data[tempCount + 37];
            // All_Pass_Hz is the last field, at offsets 38 and 39; any device field added after it
            // needs an offset of 40 or more.
            Data.receive_ouput[channel].All_Pass_Hz = data[tempCount + 38] + data[tempCount + 39] * 0x100;
        }
        else if(dataType==DspInfo.INPUT){
            // Input records are checked against Data.receive_input, the same guard as for outputs.
            if(channel<0 || channel>=Data.receive_input.length)
            {
                return;
            }
            // Input records carry only 7 EQ bands, so the loop ends with tempCount = 10 + 7 * 8 =
            // 66.
            for(i=0;i<7;i++)
            {
                Data.receive_input[channel].EQ[i].freq = data[tempCount + 0] + data[tempCount + 1] * 0x100;
                Data.receive_input[channel].EQ[i].level = data[tempCount + 2] + data[tempCount + 3] * 0x100;
                Data.receive_input[channel].EQ[i].bw = data[tempCount + 4] + data[tempCount + 5] * 0x100;
                Data.receive_input[channel].EQ[i].shf_db = data[tempCount + 6];
                Data.receive_input[channel].EQ[i].type = data[tempCount + 7];
                tempCount=tempCount+8;
            }
            // The fixed input fields take offsets 0 to 15 after the bands, so an input record ends
            // at index 81.
            Data.receive_input[channel].feedback=data[tempCount + 0];
            Data.receive_input[channel].polar=data[tempCount + 1];
            Data.receive_input[channel].mode=data[tempCount + 2];
            Data.receive_input[channel].mute=data[tempCount + 3];
            Data.receive_input[channel].delay=data[tempCount + 4] + data[tempCount + 5] * 0x100;
            Data.receive_input[channel].Volume=data[tempCount + 6] + data[tempCount + 7] * 0x100;
            Data.receive_input[channel].h_freq=data[tempCount + 8] + data[tempCount + 9] * 0x100;
            Data.receive_input[channel].h_filter=data[tempCount + 10];
            Data.receive_input[channel].h_level=data[tempCount + 11];
            Data.receive_input[channel].l_freq=data[tempCount + 12] + data[tempCount + 13] * 0x100;
            Data.receive_input[channel].l_filter=data[tempCount + 14];
            Data.receive_input[channel].l_level=data[tempCount + 15];

        }

    }

    /**
     * Handles the frame that ReceiveDataProcess has just verified, using the header fields in
     * SDataBuf and the raw bytes in Data.DataBuf.
     */
    public static void ProcessRcvData() {

        int i;
        // RIGHT_ACK and ERROR_ACK only update the send handshake flags; DATA_ACK carries a
        // payload, and any other frame type is ignored.
        switch (SDataBuf.FrameType) {
            case DspInfo.RIGHT_ACK:
                SendDataCommon.RcvFlg = 1;
                break;
            // A rejected frame asks the sender to repeat its last message and marks that no good
            // reply arrived.
            case DspInfo.ERROR_ACK:
                SendDataCommon.again_send = true;
                SendDataCommon.RcvFlg = 0;
                break;
            // After any DATA_ACK payload is handled, RcvFlg is set to 1 at the end of this case;
            // the one exception is the early return on a firmware string mismatch.
            case DspInfo.DATA_ACK:

                // DataType chooses the payload family and ChannelID then chooses the exact layout
                // within SYSTEM and PLAYER.
                switch (SDataBuf.DataType) {

                    case DspInfo.INPUT://输入
                        FillOutputData(DspInfo.INPUT,SDataBuf.ChannelID,Data.DataBuf);
                        break;
                    case DspInfo.OUTPUT://输出
                        FillOutputData(DspInfo.OUTPUT,SDataBuf.ChannelID,Data.DataBuf);

                        break;
                    case DspInfo.SYSTEM://修改上报信息
                        switch(SDataBuf.ChannelID){
                            case DspInfo.Light_Data://状态上报
                                // Updates and broadcasts only when the reported input source
                                // differs from the last one seen, so repeated status frames send
                                // no duplicate notify 4.
                                if(Common.inputsource_temp!=Data.DataBuf[10]){
                                    Common.inputsource_temp=Data.DataBuf[10];
                                    Data.receive_sys.input_source=Common.inputsource_temp;
                                    Data.send_sys.input_source=Common.inputsource_temp;
                                    Intent intent=new Intent();
                                    intent.setAction("freshen_BroadcastReceiver");
                                    intent.putExtra("notify",4);
                                    mContext.sendBroadcast(intent);
                                }
                                // After the user changes the main volume, the device's reported
                                // volume is ignored for a few status frames so it cannot overwrite
                                // the new value. With main_vol_count starting at 0, frames 1 to 4
                                // raise it to 1 to 4, and frame 5 reaches 5, clears the flag and
                                // applies the reported value.
                                if(Common.main_vol_click){
                                    Common.main_vol_count++;
                                    if(Common.main_vol_count>=5){
                                        Common.main_vol_count=0;
                                        Common.main_vol_click=false;
                                        // Main volume is little-endian in bytes 11 and 12. Both
                                        // receive_sys and send_sys get the value, so the copy used
                                        // for sending matches what the device reports.
                                        if(Common.main_vol_temp!=Data.DataBuf[11]+Data.DataBuf[12]*256){
                                            Common.main_vol_temp=Data.DataBuf[11]+Data.DataBuf[12]*256;
                                            Data.receive_sys.main_vol=Common.main_vol_temp;
                                            Data.send_sys.main_vol=Common.main_vol_temp;
                                            Intent intent=new Intent();
                                            intent.setAction("freshen_BroadcastReceiver");
                                            intent.putExtra("notify",5);
                                            mContext.sendBroadcast(intent);
                                        }
                                    }
                                }else{
                                    // With no recent user change, any difference in the reported
                                    // volume is applied at once.
                                    if(Common.main_vol_temp!=Data.DataBuf[11]+Data.DataBuf[12]*256){
                                        Common.main_vol_temp=Data.DataBuf[11]+Data.DataBuf[12]*256;
                                        Data.receive_sys.main_vol=Common.main_vol_temp;
                                        Data.send_sys.main_vol=Common.main_vol_temp;
                                        Intent intent=new Intent();
                                        intent.setAction("freshen_BroadcastReceiver");
                                        intent.putExtra("notify",5);
                                        mContext.sendBroadcast(intent);
                                    }
                                }
                                // Mute uses the same five-frame hold as volume, with its own
                                // counter, and its update also sends notify code 5.
                                if(Common.main_mute_click){
                                    Common.main_mute_count++;
                                    if(Common.main_mute_count>=5){
                                        Common.main_mute_count=0;
                                        Common.main_mute_click=false;
                                        if(Common.mute_vol_temp!=Data.DataBuf[13]){
                                            Common.mute_vol_temp=Data.DataBuf[13];
                                            Data.receive_sys.MainvolMuteFlg=Common.mute_vol_temp;
                                            Data.send_sys.MainvolMuteFlg=Common.mute_vol_temp;
                                            Intent intent=new Intent();
                                            intent.setAction("freshen_BroadcastReceiver");
                                            intent.putExtra("notify",5);
                                            mContext.sendBroadcast(intent);
                                        }
                                    }
                                }else{
                                    if(Common.mute_vol_temp!=Data.DataBuf[13]){
                                        Common.mute_vol_temp=Data.DataBuf[13];
                                        Data.receive_sys.MainvolMuteFlg=Common.mute_vol_temp;
                                        Data.send_sys.MainvolMuteFlg=Common.mute_vol_temp;
                                        Intent intent=new Intent();
                                        intent.setAction("freshen_BroadcastReceiver");
                                        intent.putExtra("notify",5);
                                        mContext.sendBroadcast(intent);
                                    }
                                }
                                // Player status takes bytes 14 to 24: four little-endian 16-bit
                                // values, then online, mode and state bytes.
                                Data.receive_player.current_ID = Data.DataBuf[14] + Data.DataBuf[15] * 256;
                                Data.receive_player.all_ID = Data.DataBuf[16] + Data.DataBuf[17] * 256;
                                Data.receive_player.current_duration = Data.DataBuf[18] + Data.DataBuf[19] * 256;
                                Data.receive_player.total_duration = Data.DataBuf[20] + Data.DataBuf[21] * 256;
                                Data.receive_player.device_online = Data.DataBuf[22];
                                Data.receive_player.play_mode = Data.DataBuf[23];
                                Data.receive_player.play_state = Data.DataBuf[24];
                                // name_count is shared with the list-walk branch below. It lets
                                // the current-song check run on every fourth increment (when it
                                // passes 3), not on every frame.
                                Common.name_count++;
                                if(Common.name_count>3) {
                                    Common.name_count=0;
                                    // The current song name is requested only when the track ID
                                    // has changed, the device reports online == 1, and its source
                                    // matches the source shown in the app.
                                    if(Common.CurrentID!=Data.receive_player.current_ID
                                            && Data.receive_player.device_online==1
                                            && Data.receive_sys.input_source==Common.currentInputSource) {
                                        Common.CurrentID=Data.receive_player.current_ID;
                                        DataProcess.ReadCurrentMusic();
                                    }
                                }
                                // The list read is requested on every status frame, whatever the
                                // source.
                                DataProcess.ReadList();
                                // Notify 6 is broadcast only while the device source matches the
                                // app's current input source.
                                if(Data.receive_sys.input_source==Common.currentInputSource){
                                    Intent intent=new Intent();
                                    intent.setAction("freshen_BroadcastReceiver");
                                    intent.putExtra("notify",6);
                                    mContext.sendBroadcast(intent);
                                }
                                break;
                            case DspInfo.SYSTEM_DATA:
                                // System block bytes 10 to 25, one byte per field, except
                                // main_vol, which spans bytes 12 and 13.
                                Data.receive_sys.input_source=Data.DataBuf[10];
                                Data.receive_sys.SourceDefine=Data.DataBuf[11];
                                Data.receive_sys.main_vol=Data.DataBuf[12]+Data.DataBuf[13]*0x100;
                                Data.receive_sys.noisegate_t=Data.DataBuf[14];
                                Data.receive_sys.MainvolMuteFlg=Data.DataBuf[15];
                                Data.receive_sys.SYS_CH_modle=Data.DataBuf[16];
                                Data.receive_sys.none1=Data.DataBuf[17];
                                // The per-source effect fields sit at bytes 18 to 25 here, but at
                                // 10 to 17 in SYSTEM_EffectLink frames; both layouts write the
                                // same fields.
                                Data.receive_sys.High_Effect=Data.DataBuf[18];
                                Data.receive_sys.Aux_Effect=Data.DataBuf[19];
                                Data.receive_sys.BLE_Effect=Data.DataBuf[20];
                                Data.receive_sys.Optical_Effect=Data.DataBuf[21];
                                Data.receive_sys.Coaxial_Effect=Data.DataBuf[22];
                                Data.receive_sys.Player_Effect=Data.DataBuf[23];
                                Data.receive_sys.OTG_Effect=Data.DataBuf[24];
                                Data.receive_sys.none15=Data.DataBuf[25];
                                break;
                            case DspInfo.SYSTEM_DATA_TYPE_1:
                                // Twelve speaker-type bytes at 10 to 21, then four spare bytes,
                                // then four little-endian 16-bit dynamic EQ values at bytes 26 to
                                // 33.
                                Data.receive_sys.out1_spk_type=Data.DataBuf[10];
                                Data.receive_sys.out2_spk_type=Data.DataBuf[11];
                                Data.receive_sys.out3_spk_type=Data.DataBuf[12];
                                Data.receive_sys.out4_spk_type=Data.DataBuf[13];
                                Data.receive_sys.out5_spk_type=Data.DataBuf[14];
                                Data.receive_sys.out6_spk_type=Data.DataBuf[15];
                                Data.receive_sys.out7_spk_type=Data.DataBuf[16];
                                Data.receive_sys.out8_spk_type=Data.DataBuf[17];
                                Data.receive_sys.out9_spk_type=Data.DataBuf[18];
                                Data.receive_sys.out10_spk_type=Data.DataBuf[19];
                                Data.receive_sys.out11_spk_type=Data.DataBuf[20];
                                Data.receive_sys.out12_spk_type=Data.DataBuf[21];
                                Data.receive_sys.none2=Data.DataBuf[22];
                                Data.receive_sys.none3=Data.DataBuf[23];
                                Data.receive_sys.none4=Data.DataBuf[24];
                                Data.receive_sys.none5=Data.DataBuf[25];
                                Data.receive_sys.DynamicEQHolder=Data.DataBuf[26]+Data.DataBuf[27]*256;
                                Data.receive_sys.DynamicEQQ=Data.DataBuf[28]+Data.DataBuf[29]*256;
                                Data.receive_sys.DynamicEQHz=Data.DataBuf[30]+Data.DataBuf[31]*256;
                                Data.receive_sys.DynamicEQdb=Data.DataBuf[32]+Data.DataBuf[33]*256;
                                break;
                            case DspInfo.SYSTEM_INPUT_VOL:
                                // Per-source input volumes, one byte each at indices 10 to 17.
                                Data.receive_sys.HighLevelVol=Data.DataBuf[10];
                                Data.receive_sys.LowlevelVol=Data.DataBuf[11];
                                Data.receive_sys.BluetoothVol=Data.DataBuf[12];
                                Data.receive_sys.DigitVol=Data.DataBuf[13];
                                Data.receive_sys.PlayerVol=Data.DataBuf[14];
                                Data.receive_sys.UsbAudioVol=Data.DataBuf[15];
                                Data.receive_sys.none10=Data.DataBuf[16];
                                Data.receive_sys.none11=Data.DataBuf[17];
                                break;
                            case DspInfo.SYSTEM_DATA_Mixer:
                                Data.receive_sys.Autosource=Data.DataBuf[10];
                                Data.receive_sys.attenuation=Data.DataBuf[11];
                                Data.receive_sys.BootSource=Data.DataBuf[12];
                                Data.receive_sys.SourBit = Data.DataBuf[13];
                                System.out.println("debug >>> "+"SourBit"+" <<< "+ Data.receive_sys.SourBit);
                                // A 32-bit little-endian value from bytes 14 to 17. In an int, a
                                // top byte of 128 or more wraps the sum negative, which is still
                                // non-zero.
                                Data.receive_sys.Password=Data.DataBuf[14]+Data.DataBuf[15]*256+Data.DataBuf[16]*65536+Data.DataBuf[17]*16777216;
                                // Encrypt depends only on whether the stored value is non-zero;
                                // the sign and size play no part.
                                if(Data.receive_sys.Password!=0){
                                    Common.Encrypt=true;
                                }else{
                                    Common.Encrypt=false;
                                }
                                break;
                            case DspInfo.SYSTEM_NOISE:
                                // Playback and power options, one byte each at indices 10 to 17.
                                Data.receive_sys.Playbackmode=Data.DataBuf[10];
                                Data.receive_sys.Shutdowndelay=Data.DataBuf[11];
                                Data.receive_sys.Waitmode=Data.DataBuf[12];
                                Data.receive_sys.Noise =Data.DataBuf[13];
                                Data.receive_sys.language =Data.DataBuf[14];
                                Data.receive_sys.Reverse=Data.DataBuf[15];
                                Data.receive_sys.CEffect =Data.DataBuf[16];
                                Data.receive_sys.SEffect=Data.DataBuf[17];
                                break;
                            case DspInfo.SYSTEM_EffectLink:
                                Data.receive_sys.High_Effect=Data.DataBuf[10];
                                Data.receive_sys.Aux_Effect=Data.DataBuf[11];
                                Data.receive_sys.BLE_Effect=Data.DataBuf[12];
                                Data.receive_sys.Optical_Effect=Data.DataBuf[13];
                                Data.receive_sys.Coaxial_Effect=Data.DataBuf[14];
                                Data.receive_sys.Player_Effect=Data.DataBuf[15];
                                Data.receive_sys.OTG_Effect=Data.DataBuf[16];
                                Data.receive_sys.none15=Data.DataBuf[17];

                                System.out.println("debug >>> "+"High_Effect"+" <<< "+ Data.receive_sys.High_Effect);
                                System.out.println("debug >>> "+"Aux_Effect"+" <<< "+ Data.receive_sys.Aux_Effect);
                                System.out.println("debug >>> "+"BLE_Effect"+" <<< "+ Data.receive_sys.BLE_Effect);
                                System.out.println("debug >>> "+"Optical_Effect"+" <<< "+ Data.receive_sys.Optical_Effect);
                                System.out.println("debug >>> "+"Coaxial_Effect"+" <<< "+ Data.receive_sys.Coaxial_Effect);
                                System.out.println("debug >>> "+"Player_Effect"+" <<< "+ Data.receive_sys.Player_Effect);
                                System.out.println("debug >>> "+"OTG_Effect"+" <<< "+ Data.receive_sys.OTG_Effect);
                                System.out.println("debug >>> "+"none15"+" <<< "+ Data.receive_sys.none15);

                                break;
                            case DspInfo.SYSTEM_Group:
                                // UserID indexes three parallel arrays, so it must be in range for
                                // all of them. If not, only this inner switch is left, and RcvFlg
                                // is still set afterwards.
                                if (SDataBuf.UserID < 0
                                        || SDataBuf.UserID >= Data.receive_sys.UserGroup.length
                                        || SDataBuf.UserID >= Data.receive_sys.GroupPassword.length
                                        || SDataBuf.UserID >= Common.GroupEncrypt.length) {
                                    break;
                                }
                                // Copies exactly 16 bytes (10 to 25) as chars, one char per byte,
                                // into the row for this user.
                                for (int k=0;k<=15;k++)
                                {
                                    Data.receive_sys.UserGroup[SDataBuf.UserID][k]=(char)Data.DataBuf[k+10];
                                }
                                // Group value is 32-bit little-endian from bytes 26 to 29, built
                                // the same way as the system value, with the same wrap into
                                // negative numbers.
                                Data.receive_sys.GroupPassword[SDataBuf.UserID]=Data.DataBuf[26]+Data.DataBuf[27]*256+Data.DataBuf[28]*65536+Data.DataBuf[29]*16777216;
                                System.out.println("debug <<< 接收 "+Data.receive_sys.GroupPassword[SDataBuf.UserID]);
                                if(Data.receive_sys.GroupPassword[SDataBuf.UserID]!=0){
                                    Common.GroupEncrypt[SDataBuf.UserID]=true;
                                }else{
                                    Common.GroupEncrypt[SDataBuf.UserID]=false;
                                }
                                break;
                            case DspInfo.SOFT_VERSION://设备版本
                                // 17 chars: 16 from bytes 10 to 25 plus a '\0'. String.valueOf
                                // keeps that '\0', so DeviceVerString is always 17 chars long.
                                char[] ch = new char[16+1];
                                ch[16] = '\0';
                                for (int k = 0; k < 16; k++) {
                                    ch[k] = (char) Data.DataBuf[10 + k];
                                }
                                Common.DeviceVerString = String.valueOf(ch);
                                System.out.println("BUG 这里的额值为>>>"+Common.DeviceVerString);
                                // The device is accepted only if its version string contains
                                // Common.MCUString as a substring.
                                if(!Common.DeviceVerString.contains(Common.MCUString))
                                {
                                    // Mismatch: the method returns here and skips the RcvFlg = 1
                                    // at the end of DATA_ACK, so no good reply is marked.
                                    SendDataCommon.DeviceCorrect=false;
                                    return;
                                }
                                else
                                {
                                    // Match: marks the device as correct, flags a full sync, and
                                    // sends notify code 0.
                                    SendDataCommon.DeviceCorrect=true;
                                    Common.need_synchronous=true;
                                    Intent intent1=new Intent();
                                    intent1.setAction("freshen_BroadcastReceiver");
                                    intent1.putExtra("notify",0);
                                    mContext.sendBroadcast(intent1);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case DspInfo.PLAYER://x5查询
                        switch (SDataBuf.ChannelID){
                            case DspInfo.BT_SOFT_VERSION://查询蓝牙版本
                                // Builds a dotted version from three byte values as decimals;
                                // bytes 1, 2, 3 give "1.2.3".
                                Common.About_Bt_version=Data.DataBuf[10]+"."+Data.DataBuf[11]+"."+Data.DataBuf[12];
                                break;
                            case DspInfo.current_list://XSID
                                // While a reset is pending, list replies are not parsed; the else
                                // branch only re-requests the entry.
                                if(!Common.reset_click){
                                    Data.receive_player.current_duration = Data.DataBuf[10] + Data.DataBuf[11] * 256;
                                    Data.receive_player.total_duration = Data.DataBuf[12] + Data.DataBuf[13] * 256;
                                    Data.receive_player.fileId = Data.DataBuf[14] + Data.DataBuf[15] * 256;
                                    Data.receive_player.all_ID = Data.DataBuf[16] + Data.DataBuf[17] * 256;
                                    Data.receive_player.current_list_ID = Data.DataBuf[18] + Data.DataBuf[19] * 256;
                                    Common.CurrentListID = Data.receive_player.current_list_ID;
                                    // device_busyFlag is set to 0 here and byte 20 is not read, so
                                    // the busy check further down always passes for these frames.
                                    Data.receive_player.device_busyFlag = 0;
                                    Data.receive_player.play_state = Data.DataBuf[21];
                                    Data.receive_player.device_online = Data.DataBuf[22];
                                    // Variable layout: folder-name length at byte 23, folder name
                                    // from byte 24, document length at byte 24 + length, document
                                    // name from byte 25 + length. With a folder length of 6, the
                                    // folder name is bytes 24 to 29, the document length is byte
                                    // 30, and the document name starts at byte 31.
                                    Data.receive_player.bt_foldername_length = Data.DataBuf[23];
                                    // The third test also proves that byte 24 + length (the
                                    // document length) lies inside the buffer before it is read.
                                    if (Data.receive_player.bt_foldername_length < 0
                                            || Data.receive_player.bt_foldername_length > Data.receive_player.bt_foldername_buf.length
                                            || 25 + Data.receive_player.bt_foldername_length > Data.DataBuf.length) {
                                        break;
                                    }
                                    for (i = 0; i < Data.receive_player.bt_foldername_length; i++) {
                                            Data.receive_player.bt_foldername_buf[i] = Data.DataBuf[i + 24];
                                    }
                                    Data.receive_player.bt_foldername = getName(Data.receive_player.bt_foldername_length,Data.receive_player.bt_foldername_buf);
                                    // If either bounds check fails, the frame is dropped without a
                                    // new request, so the list walk stops until something requests
                                    // it again.
                                    Data.receive_player.bt_document_length=Data.DataBuf[24+Data.receive_player.bt_foldername_length];
                                    // The same three checks for the document name: non-negative,
                                    // fits its buffer, and ends inside the frame.
                                    if (Data.receive_player.bt_document_length < 0
                                            || Data.receive_player.bt_document_length > Data.receive_player.bt_document_buf.length
                                            || 25 + Data.receive_player.bt_foldername_length + Data.receive_player.bt_document_length > Data.DataBuf.length) {
                                        break;
                                    }
                                    for (i = 0; i < Data.receive_player.bt_document_length; i++) {
                                            Data.receive_player.bt_document_buf[i] = Data.DataBuf[i + 25+Data.receive_player.bt_foldername_length];
                                    }
                                    Data.receive_player.bt_document = getName(Data.receive_player.bt_document_length,Data.receive_player.bt_document_buf);
                                    // An empty folder name (length 0) re-requests the same entry
                                    // instead of moving on.
                                    if(Data.DataBuf[23]>0){
                                        //回复
                                        if((Data.receive_player.device_online==1)) {
                                            // Uses the same four-frame throttle as the status
                                            // frame, but compares against fileId and copies it
                                            // into current_ID.
                                            Common.name_count++;
                                            if(Common.name_count>3) {
                                                Common.name_count=0;
                                                if(Common.CurrentID!=Data.receive_player.fileId) {
                                                    Common.CurrentID=Data.receive_player.fileId;
                                                    Data.receive_player.current_ID=Common.CurrentID;
                                                    DataProcess.ReadCurrentMusic();
                                                }
                                            }
                                            // Once the index has passed the last entry, the
                                            // pending send list is emptied and nothing more is
                                            // requested.
                                            if(Common.CurrentListID>Data.receive_player.all_ID){
                                                SendDataCommon.sendList.clear();
                                            }else {
                                                // A new folder name saves the previous folder with
                                                // writeSD, then starts a new music_info and adds it
                                                // to list. The equals test means a repeat of the
                                                // current folder name keeps adding to the same
                                                // entry.
                                                if(!Common.folder_name_temp.equals(Data.receive_player.bt_foldername)){
                                                    Common.folder_name_temp=Data.receive_player.bt_foldername;
                                                    if(music!=null){
                                                        ReceiveData.writeSD(music);
                                                    }
                                                    music=new music_info();
                                                    music.music_name=Data.receive_player.bt_foldername;
                                                    list.add(music);
                                                }
                                                // music is null only before the first folder; after
                                                // that, files are added to the most recent folder.
                                                if(music!=null) {

                                                    // Only a change of document name adds a file_info,
                                                    // so a repeated reply for the same file is not added
                                                    // twice.
                                                    if (!Common.file_name_temp.equals(Data.receive_player.bt_document)) {
                                                        Common.file_name_temp=Data.receive_player.bt_document;
                                                        file_info file=new file_info();
                                                        file.file_name = Data.receive_player.bt_document;
                                                        file.current_music_Id=Data.receive_player.current_list_ID;
                                                        music.file_info_name.add(file);
                                                        // On the last entry (index equals all_ID), the
                                                        // folder is saved and all_ID is stored in private
                                                        // preferences, under the key Common.allID in the
                                                        // file named Common.MusicAllID.
                                                        if(Common.CurrentListID==Data.receive_player.all_ID) {
                                                            writeSD(music);
                                                            Common.saveLocalAllID=Data.receive_player.all_ID;
                                                            SharedPreferences.Editor editor = mContext.getSharedPreferences(Common.MusicAllID, mContext.MODE_PRIVATE).edit();
                                                            editor.putInt(Common.allID, Data.receive_player.all_ID);
                                                            editor.apply();
                                                        }
                                                    }

                                                }
                                                // Moves to the next entry; with device_busyFlag
                                                // cleared above, this runs on every reply that
                                                // reaches this point.
                                                if( Data.receive_player.device_busyFlag==0) {
                                                    Common.CurrentListID++;
                                                }
                                                // The next entry is requested only while the index
                                                // is at most all_ID; with all_ID 10, the request for
                                                // index 10 is the last one sent.
                                                if(Common.CurrentListID<=Data.receive_player.all_ID){
                                                    DataProcess.ReadListInfo(Common.CurrentListID);
                                                }
                                                // Notify 6 is sent after each handled entry,
                                                // including the last one.
                                                Intent intent=new Intent();
                                                intent.setAction("freshen_BroadcastReceiver");
                                                intent.putExtra("notify",6);
                                                mContext.sendBroadcast(intent);
                                            }
                                        }
                                    }else{
                                        // Asks again for the same entry, because this reply had an
                                        // empty folder name.
                                        DataProcess.ReadListInfo(Common.CurrentListID);
                                    }

                                }
                                else
                                {
                                    // Each reply during a reset re-requests the current entry; on
                                    // the fourth reply (reset_count passes 3) the reset flag is
                                    // cleared and normal parsing resumes.
                                    Common.reset_count++;
                                    DataProcess.ReadListInfo(Common.CurrentListID);
                                    if(Common.reset_count>3){
                                        Common.reset_count=0;
                                        Common.reset_click=false;
                                    }

                                }break;
                            case DspInfo.current_music_info://X 5 歌曲名查询
                                // Song-name length at byte 10, name bytes from 11; the bounds
                                // check needs 11 + length to fit in the buffer.
                                Data.receive_player.current_song_name_length=Data.DataBuf[10];
                                if (Data.receive_player.current_song_name_length < 0
                                        || Data.receive_player.current_song_name_length > Data.receive_player.current_song_buf.length
                                        || 11 + Data.receive_player.current_song_name_length > Data.DataBuf.length) {
                                    break;
                                }
                                for (i = 0; i < Data.receive_player.current_song_name_length; i++) {
                                    Data.receive_player.current_song_buf[i] = Data.DataBuf[i + 11];
                                }
                                // getName reads the bytes as pairs: low byte first, high byte
                                // second.
                                Data.receive_player.current_song_name=getName(Data.receive_player.current_song_name_length,Data.receive_player.current_song_buf);
                                if(Common.CurrentName!=Data.receive_player.current_song_name){
                                    Common.CurrentName=Data.receive_player.current_song_name;
                                }
                                break;
                           default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Marks that a good data reply was handled; SOFT_VERSION mismatches return before
                // this line.
                SendDataCommon.RcvFlg = 1;
                break;

            default:
                break;
        }
    }

    /**
     * Takes one received value at a time and acts as a two-state parser. In header state it counts
     * HEAD_DATA values; in data state it stores values into Data.DataBuf until the full length has
     * arrived.
     */
    public static void ReceiveDataProcess(int DataRcv) {
        int temp = 0;

        if (SendDataCommon.Header_Pass == false)   // 包头未通过，进行包头接收检测，包头检测通过后将读取剩余数据
        {
            // Each HEAD_DATA value raises HeaderCnt, and DataCnt is reset below on every
            // header-state value.
            if (DataRcv == SDataBuf.HEAD_DATA)    // 0xA2    //0xA3  头是连续的，因此进行了次数统计
            {
                SendDataCommon.HeaderCnt = SendDataCommon.HeaderCnt + 1;
            } else if ((DataRcv == SDataBuf.FrameStar) && (SendDataCommon.HeaderCnt == 3))   // 0xA3  包头通过
            {
                SendDataCommon.Header_Pass =Boolean.TRUE;    //包头接收检测通过
            } else   // 包头未通过
            {
                // Any other value, or FrameStar after a count other than 3, restarts header
                // detection. Three HEAD_DATA values then FrameStar pass; four HEAD_DATA values
                // then FrameStar do not.
                SendDataCommon.HeaderCnt = 0;   //错误纠正
            }
            // FrameStar itself is not stored, so DataBuf[0] is the first value after it (the frame
            // type).
            SendDataCommon.DataCnt = 0;       //接收计数器
        } else { // 进入数据接收
            // Clearing the count here means the next header search starts from zero after this
            // frame.
            SendDataCommon.HeaderCnt = 0;
            // An index outside the buffer drops the partial frame and goes back to header search,
            // so there is no array overflow.
            if (SendDataCommon.DataCnt < 0 || SendDataCommon.DataCnt >= Data.DataBuf.length) {
                SendDataCommon.Header_Pass = Boolean.FALSE;
                SendDataCommon.DataCnt = 0;
                return;
            }
            // Stored values are ints, so the XOR check and the little-endian decoding work on
            // whatever range the caller delivers.
            Data.DataBuf[SendDataCommon.DataCnt] = DataRcv;   // 接收数据包信息
            SendDataCommon.DataCnt = SendDataCommon.DataCnt + 1;
            // A frame is 10 header bytes + DataLen payload + checksum + end marker = DataLen + 12.
            // With DataLen 5 the frame holds 17 values, the checksum at index 15 and the end at
            // 16.
            if (SendDataCommon.DataCnt >= (Data.DataBuf[8]+Data.DataBuf[9] * 0x100) + 12)  //判断数据包长度是否接收完成?
            {
                // Header layout: type, device, user, data type, channel, data ID, two flag bytes,
                // then the little-endian payload length at 8 and 9.
                SDataBuf.FrameType = Data.DataBuf[0];
                SDataBuf.DeviceID = Data.DataBuf[1];
                SDataBuf.UserID = Data.DataBuf[2];
                SDataBuf.DataType = Data.DataBuf[3];
                SDataBuf.ChannelID = Data.DataBuf[4];
                SDataBuf.DataID = Data.DataBuf[5];
                SDataBuf.PCFadeInFadeOutFlg = Data.DataBuf[6];
                SDataBuf.PcCustom = Data.DataBuf[7];
                SDataBuf.DataLen = Data.DataBuf[8] + Data.DataBuf[9] * 0x100;
                // A length that would put the checksum or end marker past the buffer throws the
                // frame away with no retry request.
                if (SDataBuf.DataLen < 0 || SDataBuf.DataLen + 12 > Data.DataBuf.length) {
                    SendDataCommon.Header_Pass = Boolean.FALSE;
                    SendDataCommon.DataCnt = 0;
                    return;
                }
                // Both markers are read only after the length has been checked, so their indices
                // are always in range.
                SDataBuf.CheckSum = Data.DataBuf[SDataBuf.DataLen + 10];
                SDataBuf.FrameEnd = Data.DataBuf[SDataBuf.DataLen + 11];

                // Going back to header state before dispatch means a broken frame also restarts
                // the search.
                SendDataCommon.Header_Pass = Boolean.FALSE;
                //校验
                for (int i = 0; i < SDataBuf.DataLen + 10; i++) {
                    // XOR over the header and payload (indices 0 to DataLen + 9) must equal the
                    // checksum byte; the end marker and checksum are not included.
                    temp = temp ^ Data.DataBuf[i];  //异或校验
                }
                // Both the end marker and the checksum must match; otherwise ProcessRcvData is not
                // called.
                if ((SDataBuf.FrameEnd == DspInfo.FrameEnd) && ( temp ==  SDataBuf.CheckSum))   //校验通过
                {
                    ProcessRcvData();
                } else {
                    // A failed check only asks for a resend and leaves RcvFlg unchanged.
                    SendDataCommon.again_send = true;
                }
            }
        }

    }

    /**
     * 进行解码
     */
    public static String decode(String str) {
        if (str == null) {
            return null;
        }

        StringBuffer buf = new StringBuffer();
        int len = str.length();
        int i = 0;
        while (true) {
            // Index-driven loop so a matched escape can skip its extra five chars.
            if (i >= len) {
                break;
            }
            char b = str.charAt(i);
            if (b == '\\') {
                // An escape needs a backslash, 'u' or 'U', and four more chars, so i + 6 must not
                // exceed len. A backslash that is too close to the end is copied as a plain char.
                if ((i < len - 5)
                        && ((str.charAt(i + 1) == 'u') || (str.charAt(i + 1) == 'U'))) {
                    try {
                        int code = Integer.parseInt(str.substring(i + 2, i + 6),
                                16);

                        char ch = (char) code;
                        buf.append(ch);
                        // Adds 5 here plus the i++ below, so all six chars of the escape are
                        // consumed.
                        i += 5;
                    } catch (NumberFormatException nfe) {
                        // Bad hex keeps the backslash literally; the 'u' and the following chars
                        // are then copied on later passes.
                        buf.append(b);
                    }
                } else {
                    buf.append(b);
                }
            } else {
                buf.append(b);
            }
            i++;
        }
        return buf.toString();
    }

    // 进行解码后的unicode编码字符
    private static String getName( int names,int[] text) {
        String bt_names = "";
        for (int i = 0; i < names / 2; i++) {
            // 获取到unicode编码的开头
            bt_names = BiquadCalc.concat(bt_names, "\\u");
            // 计算前面补零个数
            if (text[i * 2 + 1] == 0)
                bt_names = BiquadCalc.concat(bt_names, "00");
            // 高字节在前，低字节在后
            bt_names = BiquadCalc.toBuilder(bt_names)
                    .append(intToHex(text[i * 2 + 1]))
                    .append(intToHex(text[i * 2])).toString();
            // 低字节为零则补零
            if (text[i * 2] == 0)
                bt_names = BiquadCalc.concat(bt_names, "00");
        }
        // If a pair's parts add up to other than four hex digits, decode will not match the escape
        // and the text stays as raw chars.
        return decode(bt_names);
    }

    // 整型转为16进制字节
    private static String intToHex(int n) {
        // Hex text built by repeated division by 16, remainders collected in reverse: 10 gives
        // "A", padded to "0A"; 255 gives "FF".
        StringBuffer s = new StringBuffer();
        String a;
        char[] b = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
                'C', 'D', 'E', 'F'};
        // For n = 0 the loop never runs, so the result is the empty string; getName depends on
        // this when it adds its own "00".
        while (n != 0) {
            s = s.append(b[n % 16]);
            n = n / 16;
        }
        a = s.reverse().toString();
        // Adds one leading zero to a single digit; longer results and the empty string are
        // returned unchanged.
        return (a = a.equals("") ? a : (a.length() < 2 ? "0" + a : a));
    }

    /**
     * Must be called with a valid Context before frames arrive, because the broadcasts and
     * preference writes above all use this stored Context.
     */
    public static void setContent(Context mContext) {
        ReceiveData.mContext = mContext;
    }

    /****************************************************
     * 写入本地
     ********************************/
    public static void writeSD(music_info music) {
        // Turns the folder and its file list into JSON with Gson. The text is wrapped in "-------"
        // and ">>>>>>" markers and passed to fileUtils with the APP_LOG folder and fileName.
        Gson gson = new Gson();
        String jsonString =gson.toJson(music);
        System.out.println("序列化："+jsonString);
        fileUtils.writeString2File(fileUtils.APP_LOG,fileUtils.fileName,"-------"+jsonString+">>>>>>");
    }
}
