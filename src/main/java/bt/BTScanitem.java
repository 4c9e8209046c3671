/*
 * Shows a scanning view: a title, an image spinning without end, and a five-second countdown. When
 * the countdown ends and the list given to setDeviceList holds at least one device, the view
 * broadcasts a connect request with the first device's address, stops the search and, if its
 * context is an Activity, finishes that Activity. startSearch and stopSearch switch the image, the
 * title text, the timer and the animation on or off, and stopSearch also empties the device list.
 */
package bt;

import Valritix.ValriTixInfo;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bt.bean.BTDevicebean;

import com.cyvotra.hy.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import comon.Common;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import tool.MyAnimatorUpdateListener;

public class BTScanitem extends RelativeLayout {
    public TextView TV_Title;
    public SimpleDraweeView BtnImg;

    private ObjectAnimator anim;
    private List<BTDevicebean> deviceList = new ArrayList<>();

    private Context mContext;
    public CountDownTimer startConnect;

    private Disposable scanDisposable;
    public BTScanitem(Context context) {
        this(context,null);

    }

    public BTScanitem(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public BTScanitem(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        init(context);


    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.clb_viewitem_scaningitem,this);
        TV_Title = (TextView) findViewById(R.id.id_title);


        // Ticks once per second over 5000 ms. The count shown is the whole seconds left plus one,
        // so with 4300 ms left it reads (5), not (4).
        startConnect = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TV_Title.setText(mContext.getResources().getString(R.string.scanning) + " (" + (millisUntilFinished / 1000 + 1) + ")");
            }

            @Override
            public void onFinish() {
                // Only the first device is used. If the list is empty, the title drops its count
                // and the view stays in its scanning look, but the timer does not start again.
                if (deviceList.size() > 0) {
                    BTDevicebean myBTDevice = deviceList.get(0);
                    BluetoothDevice device = myBTDevice.device;
                    System.out.println("这个的实在是 >>> " + device);
                    sendMsgToConnectBluetooth(Common.DSP_NAME, device);
                    stopSearch();
                    cancel();
                    return;
                }
                TV_Title.setText(mContext.getResources().getString(R.string.scanning));
            }
        };

        BtnImg = (SimpleDraweeView) findViewById(R.id.my_image);

        initview();

        LinearInterpolator lin = new LinearInterpolator();
        // Turns 180 degrees every 2000 ms at a steady speed, restarting from 0 each time, until
        // stopSearch cancels it.
        anim = ObjectAnimator.ofFloat(BtnImg, "rotation", 0f, 180f);
        anim.setDuration(2000);
        anim.setInterpolator(lin);
        anim.setRepeatCount(ObjectAnimator.INFINITE);//永远旋转
        anim.setRepeatMode(ObjectAnimator.RESTART);//重新计时

        listener = new MyAnimatorUpdateListener(anim);
        anim.addUpdateListener(listener);
        anim.start();
        
    }

    private MyAnimatorUpdateListener listener;

    private void initview() {
        RoundingParams rd = new RoundingParams();
        // The corner radius comes from the space_13 dimension, converted to whole pixels.
        rd.setCornersRadius(mContext.getResources().getDimensionPixelOffset(R.dimen.space_13));
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        GenericDraweeHierarchy hierarchy = builder.build();
        hierarchy.setRoundingParams(rd);
        BtnImg.setHierarchy(hierarchy);
    }

    private void sendMsgToConnectBluetooth(String strName, BluetoothDevice device) {
        try {
            if(scanDisposable != null && !scanDisposable.isDisposed()) {
                scanDisposable.dispose();
            }
            // The intent carries the connect notify code and the device's MAC address under the
            // action name the receiver listens for.
            Intent intent = new Intent();
            intent.setAction("valriTix_broadcastReceiver");
            intent.putExtra("notify", ValriTixInfo.Broadcast_ConnectToDevice);
            intent.putExtra("address", device.getAddress());
            mContext.sendBroadcast(intent);
            // Any other kind of context is left open.
            if(mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                activity.finish();
            }
        }catch (Exception e) {
            // An exception is only printed, so a failed broadcast also skips finishing the
            // Activity.
            e.printStackTrace();
        }
    }

    public void startSearch() {

        BtnImg.setVisibility(View.VISIBLE);
        TV_Title.setText(mContext.getResources().getString(R.string.scanning));

        // Cancelling first makes the countdown always begin again from the full five seconds.
        startConnect.cancel();
        startConnect.start();

        anim.start();
        
    }

    public void stopSearch() {

        BtnImg.setVisibility(View.GONE);
        TV_Title.setText(mContext.getResources().getString(R.string.spp_le_button_scan));

        // The field holds the caller's list object, so this also empties the list that was passed
        // to setDeviceList.
        deviceList.clear();

        startConnect.cancel();
        anim.cancel();
    }

    public void setDeviceList(List<BTDevicebean> Listdevices) {
        // Keeps the reference, not a copy; onFinish reads whatever the list holds when the
        // countdown ends.
        deviceList = Listdevices;
    }
}
