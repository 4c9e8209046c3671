/*
 * Runs the Bluetooth link to the device as a bound service. A broadcast starts a BleChatService
 * connection, and that connection reports its state and incoming bytes through mHandleBle.
 * Incoming bytes go one at a time to the ReceiveData parser, while state changes are passed to the
 * static mainHandler. mainHandler loads data, sets the connected flag and turns events into
 * "freshen_BroadcastReceiver" broadcasts. A background loop started in onCreate drains the shared
 * SendDataCommon queues while connected. When a sync queue empties, it posts IS_SYNC_SUCCESS so
 * that connected() finishes the handshake.
 */
package Valritix;

import DataStructure.Data;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import bt.BleChatService;
import bt.SendDataCommon;

import com.cyvotra.hy.R;
import com.google.gson.Gson;

import comon.Common;
import comon.DspInfo;
import comon.bean.music_info;

import dataGeneral.DataProcess;
import dataGeneral.ReceiveData;

import tool.ToolUtil;

import util.fileUtils;

/**
 * Description:数据交换服务
 */
public class ValriTix extends Service {
    /**
     * Registered in onCreate for the "valriTix_broadcastReceiver" action; it reacts only to a
     * connect request that carries an address extra.
     */
    public class ValriTix_BroadcastReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle.get("notify").toString()
                    .equals(ValriTixInfo.Broadcast_ConnectToDevice)) {
                String address = intent.getStringExtra("address");
                // Tears down any existing link first, so at most one BleChatService is live at a
                // time.
                if (getBleService() != null) {
                    getBleService().disconnect();
                    setBleService(null);
                }

                // The new connection reports back through this service's mHandleBle, which is how
                // its state and data reach mainHandler and ReceiveData.
                setBleService(new BleChatService(getContext(), address,
                        getBleHandler(ValriTix.this)));
                getBleService().connectDevice();
            }
        }
    }

    private ValriTix_BroadcastReceiver valriTix_broadcastReceiver;
    /**
     * Lets a bound client reach this service instance directly.
     */
    public class MyBinder extends Binder {
        public ValriTix getService(){
            return ValriTix.this;
        }
    }
    /**
     * The send loop keeps running only while this field still points at its own thread. onDestroy
     * nulls it, which ends the loop after the current pass, and volatile makes sure the loop sees
     * that write.
     */
    private volatile Thread sThread = null;// 发送线程
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * Static, so BLE_LESend, disconnect and the receiver all share one connection no matter which
     * instance set it.
     */
    private static BleChatService bleService;
    private final IBinder binder = new MyBinder();
    /**
     * Set to the application context in onCreate; disconnect, connected and mainHandler use it, so
     * they require the service to have been created first.
     */
    private static Context mContext;

    private static boolean Again_Send;
    /**
     * Receives callbacks from BleChatService. what 1 carries connection state in arg1, and what 2
     * carries a byte array in obj with its valid length in arg1.
     */
    private final Handler mHandleBle = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: // connection state changed
                    switch (msg.arg1) {
                        // arg1 0 means connected: mainHandler will load data and turn on the send
                        // loop.
                        case 0: {                         // 已连接
                                Message mmsg = Message.obtain();
                                mmsg.what = ValriTixInfo.IS_CONNECT_RIGHT;
                                mainHandler.sendMessage(mmsg);
                        }
                            break;
                        // arg1 1 means the link failed; mainHandler answers with a full
                        // disconnect.
                        case 1:
                            Message mmsg1 = Message.obtain();
                            mmsg1.what = ValriTixInfo.IS_CONNECT_ERROR;
                            mainHandler.sendMessage(mmsg1);
                            break;
                    }
                    break;
                case 2: // data received
                    byte[] readBuf = (byte[]) msg.obj;
                    int len = msg.arg1;

                    // Only the first len bytes are valid. Masking with DspInfo.FF widens each
                    // signed byte to an int before the per-byte parser sees it.
                    for (int i = 0; i < len; i++) {
                        ReceiveData.ReceiveDataProcess(readBuf[i] & DspInfo.FF);
                    }
                    break;
                default:break;
            }
        }
    };


    /**
     * Writes one buffer to the current connection and does nothing if none is set.
     */
    public static void BLE_LESend(byte[] BltBuf) {
        if (bleService != null) {
            bleService.write(BltBuf);
            try {
                // Blocks the calling thread for 60 ms after each write, which spaces out
                // back-to-back sends.
                Thread.sleep(60);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Background send loop. While connected, it sends the main sendList queue first, one head
     * packet per pass. When that queue is empty, it sends the buffered list, or an LED package if
     * the buffered list is empty too.
     */
    private Runnable sendThread = new Runnable() {
        public void run() {
            while (sThread == Thread.currentThread()) {
                // Nothing goes out until IS_CONNECT_RIGHT sets connect, and disconnect clears it
                // again.
                if (SendDataCommon.connect) {
                    if (DataProcess.isDataQueueNull()) {
                        // connected() sets synchronousSign, so from then on each idle pass re-runs
                        // CompareData(true).
                        if (Common.synchronousSign) {
                            DataProcess.CompareData(true);
                        }
                        // SendFlg 0 is the value disconnect resets to; while it is any other
                        // value, idle passes send nothing.
                        if (SendDataCommon.SendFlg == 0) {
                            if (!DataProcess.isBleListNull()) {
                                DataProcess.sendBleListPackage();
                                try {
                                    Thread.sleep(150);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // The head is removed only after a 150 ms wait, and only if the
                                // list still has entries, so an empty list is never indexed.
                                if (!DataProcess.isBleListNull()) {
                                    SendDataCommon.sendListbufferList.remove(0);
                                }

                            } else {
                                // With both queues empty, an LED package goes out roughly every
                                // 200 ms.
                                DataProcess.sendLedPackage();
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        DataProcess.SendPackets();

                        if (!DataProcess.isDataQueueNull()) {
                            // After SendPackets, the head packet is dropped, so each pass sends
                            // the next entry in queue order.
                            SendDataCommon.sendList.remove(0);
                        }
                        // When a sync run drains the queue, this fires once: the flag is cleared
                        // and IS_SYNC_SUCCESS makes mainHandler run connected().
                        if (DataProcess.isDataQueueNull() && Common.need_synchronous) {
                            Common.need_synchronous = false;
                            Message msg = Message.obtain();
                            msg.what = ValriTixInfo.IS_SYNC_SUCCESS;
                            mainHandler.sendMessage(msg);
                        }
                    }
                }
            }
        }
    };

    public static BleChatService getBleService() {
        return bleService;
    }

    public static void setBleService(BleChatService bleS) {
        bleService = bleS;
    }

    public static Context getContext() {
        return mContext;
    }
    //******************************************************
    //                    connect state
    //******************************************************
    private static void connected() {
        // Finishes the connection after the initial sync. It shows a toast, marks loading
        // complete, enables ongoing compares, clears the queue and runs CompareData(false), then
        // broadcasts notify 2 with state true and notify 1.
        ToolUtil.showShortToast(mContext,mContext.getString(R.string.data_success));

        DspInfo.load_complete = true;
        Common.synchronousSign = true;
        SendDataCommon.sendList.clear();
        DataProcess.CompareData(false);
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify",2);
        intent.putExtra("state",true);
        mContext.sendBroadcast(intent);
        Intent intentSource = new Intent();
        intentSource.setAction("freshen_BroadcastReceiver");
        intentSource.putExtra("notify",1);
        mContext.sendBroadcast(intentSource);

        // Music info and list are read only when the player reports online and the device's input
        // source matches Common.currentInputSource.
        if(Data.receive_player.device_online==1&&Data.receive_sys.input_source== Common.currentInputSource) {
            DataProcess.ReadCurrentMusic();
            DataProcess.ReadList();
        }

    }

    /**
     * Gives BleChatService the instance handler, so callbacks run through this service.
     */
    public static Handler getBleHandler(ValriTix valritix)
    {
        return valritix.mHandleBle;
    }
    /**
     * Resets the link state. It clears the version string and the connect flag, resets the receive
     * and send flags, empties both queues, broadcasts notify 2 with state false, shows a toast,
     * then closes and drops the BleChatService.
     */
    public static void disconnect() {

        Common.DeviceVerString = "";
        SendDataCommon.connect = false;
        SendDataCommon.RcvFlg = 1;
        SendDataCommon.SendFlg = 0;
        SendDataCommon.sendList.clear();
        Intent intent = new Intent();
        intent.setAction("freshen_BroadcastReceiver");
        intent.putExtra("notify",2);
        intent.putExtra("state",false);
        mContext.sendBroadcast(intent);
        SendDataCommon.sendListbufferList.clear();

        ToolUtil.showShortToast(mContext,mContext.getResources().getString(R.string.disconnect));
        if (bleService != null) {
            bleService.disconnect();
            bleService = null;
        }

    }

    /**
     * Waits 100 ms, then posts IS_MUSIC, so the music refresh broadcast goes out after a short
     * delay.
     */
    private static Runnable eRunnable = new Runnable() {

        public void run() {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            Message msg = Message.obtain();
            msg.what = ValriTixInfo.IS_MUSIC;
            mainHandler.sendMessage(msg);
        }
    };
    public static void handleConnected() {
        connected();
    }

    /**
     * Static handler that maps the ValriTixInfo codes to actions. Most codes become a
     * "freshen_BroadcastReceiver" broadcast with a notify value. IS_CONNECT_ERROR disconnects,
     * IS_CONNECT_RIGHT starts loading, and IS_SYNC_SUCCESS finishes the connection.
     */
    public static final Handler mainHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case ValriTixInfo.IS_CONNECT_ERROR:
                    disconnect();
                    break;
                case ValriTixInfo.IS_CONNECT_RIGHT:
                    // LoadData runs before connect is set, so the send loop only starts draining
                    // once the load has been queued.
                    DataProcess.LoadData();
                    SendDataCommon.connect = true;
                    ToolUtil.showShortToast(getContext(),getContext().getResources().getString(R.string.try_connect));
                    break;
                case ValriTixInfo.IS_SYNC_SUCCESS:
                    handleConnected();

                    break;

                case ValriTixInfo.IS_INIT_LOADING:
                    Intent intent = new Intent();
                    intent.setAction("freshen_BroadcastReceiver");
                    intent.putExtra("notify", 0);
                    getContext().sendBroadcast(intent);
                    break;

                // Received but ignored.
                case ValriTixInfo.IS_CONNECT_Again:
                    break;
                case ValriTixInfo.IS_INPUTSOURCE:
                    Intent intent3 = new Intent();
                    intent3.setAction("freshen_BroadcastReceiver");
                    intent3.putExtra("notify", 4);
                    getContext().sendBroadcast(intent3);
                    break;
                // Home refresh, main volume and mute changes all share notify 5.
                case ValriTixInfo.IS_FLASHHOME:
                case ValriTixInfo.IS_MAINVOL:
                case ValriTixInfo.IS_FLASHMUTE:
                    Intent intent4 = new Intent();
                    intent4.setAction("freshen_BroadcastReceiver");
                    intent4.putExtra("notify", 5);
                    getContext().sendBroadcast(intent4);
                    break;

                case ValriTixInfo.IS_MUSIC:
                    Intent intent_music = new Intent();
                    intent_music.setAction("freshen_BroadcastReceiver");
                    intent_music.putExtra("notify", 6);
                    getContext().sendBroadcast(intent_music);
                    break;
                case ValriTixInfo.Current_Music:
                    Intent intent_Current_Music = new Intent();
                    intent_Current_Music.setAction("freshen_BroadcastReceiver");
                    intent_Current_Music.putExtra("notify", 8);
                    getContext().sendBroadcast(intent_Current_Music);

                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }




    /**
     * Stores the application context for the static helpers, registers the non-exported receiver,
     * then starts the send loop.
     */
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        valriTix_broadcastReceiver = new ValriTix_BroadcastReceiver();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("valriTix_broadcastReceiver");
        // On API 34 and above, AndroidCompat registers with RECEIVER_NOT_EXPORTED directly; older
        // versions go through ContextCompat with the same flag.
        if (Build.VERSION.SDK_INT >= 34) {
            AndroidCompat.registerServiceReceiver(ValriTix.this, valriTix_broadcastReceiver, myIntentFilter);
        } else {
            ContextCompat.registerReceiver(this, valriTix_broadcastReceiver, myIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        // The Runnable compares sThread with itself, so sThread must be assigned before start.
        sThread = new Thread(sendThread);
        sThread.start();
    }

    //取消绑定时调用
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("ContentValues", "onUnbind()");
        return super.onUnbind(intent);
    }

    //开启时调用
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    //关闭时调用
    public void onDestroy() {

        super.onDestroy();
        // Nulling sThread after unregistering makes the send loop exit on its next check.
        unregisterReceiver(valriTix_broadcastReceiver);
        sThread = null;
        Log.i("ContentValues", "onDestroy()");
    }

    //内存不足时调用
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    //重新绑定时调用
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Serializes the given music_info to JSON with Gson, prints it, and writes it between the dash
     * and chevron markers to the app log file through fileUtils.
     */
    public void writeSD(music_info itent){

            //序列化
            Gson gson = new Gson();
            String json=gson.toJson(itent);
            System.out.println("序列化："+json);
            fileUtils.writeString2File(fileUtils.APP_LOG,fileUtils.fileName,"-------"+json+">>>>>>");

    }
}
