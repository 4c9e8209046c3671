/*
 * Shows a title-less, transparent list of nearby Bluetooth LE devices whose advertised names pass
 * the DSP name test, and connects to the one the user taps. onCreate builds the list view over
 * deviceList and starts a 10-second scan. Each scan result is filtered by name, deduplicated by
 * address and appended, after which the adapter is rebuilt and the click handlers rebound. The
 * search button clears the list and rescans. Tapping a device stops scanning, broadcasts its
 * address on the valriTix_broadcastReceiver action and closes the activity, while onPause empties
 * the list and stops the scan.
 */
package activity;

import Valritix.ValriTixInfo;

import adapter.deviceListAdapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import bt.BTScanitem;
import bt.bean.BTDevicebean;

import com.cyvotra.hy.R;

import comon.Common;

import java.util.ArrayList;
import java.util.List;

public class btlistactivity extends Activity {

    /**
     * Set to this activity in onCreate before initView, which hands it to the adapter; it also
     * sends the connect broadcast.
     */
    private Context mcontext;

    /**
     * devices list
     */
    private List<BTDevicebean> deviceList = new ArrayList<>();

    private ListView newDeviceListView;

    private deviceListAdapter deviceListAdapter;

    /**
     * Custom scan button; its search state is started in onCreate and on each search click, and
     * stopped in onPause.
     */
    private BTScanitem btn_search;

    /**
     * Null when Bluetooth is off at onCreate; searchDevice and stopScan both check for that, so no
     * scan runs in that case.
     */
    private BluetoothLeScanner bluetoothLeScanner;

    /**
     * Main-thread handler holding the single pending auto-stop of the scan.
     */
    private Handler handler = new Handler();

    /**
     * set BLE Device  feedback result
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        // Failures are ignored; the list stays as it is until the next search.
        @Override
        public void onScanFailed(final int errorCode) {
        }

        @Override
        public void onScanResult(final int callbackType, final ScanResult result) {

            //get device
            BluetoothDevice device = result.getDevice();
            System.out.println("BUG 这个的值为>>>" + device.getName());
            boolean isListed = false;

            // Results with no advertised name are dropped before the name test, which would
            // otherwise call contains on null.
            if (device.getName() != null) {
                if (matchesDspName(btlistactivity.this, device.getName())) {
                    // Duplicate check by MAC address: a device reported many times during one scan
                    // is only added on its first sighting.
                    if (getDeviceList(btlistactivity.this).size() > 0) {

                        for (int i = 0; i < getDeviceList(btlistactivity.this).size(); i++) {
                            if (getDeviceList(btlistactivity.this).get(i).device.getAddress().equals(device.getAddress())) {
                                isListed = true;
                                break;
                            }
                        }
                    }
                    if (!isListed) {
                        //new devices
                        BTDevicebean btDevicebean = new BTDevicebean(device);
                        getDeviceList(btlistactivity.this).add(btDevicebean);
                        // A fresh adapter is built over the same list and set on the view;
                        // setupClicks then re-registers the item-click handler on this new
                        // adapter, since the old one held it, and also resets the search button
                        // listener.
                        setDeviceListAdapter(btlistactivity.this, new deviceListAdapter(getContext(btlistactivity.this), getDeviceList(btlistactivity.this)));
                        getDeviceListView(btlistactivity.this).setAdapter(getDeviceListAdapter(btlistactivity.this));
                        setupClicks(btlistactivity.this);
                    }
                }
            }
        }

    };


    //Is able to connect to the string sent by BLE
    private boolean isDspName(String name) {
        // && binds tighter than ||, so a name passes if it contains both DSP_NAME and DSP_BLEAPP,
        // or contains DSP_NAME2 on its own; a name holding only DSP_NAME fails.
        if (name.contains(Common.DSP_NAME) && name.contains(Common.DSP_BLEAPP)
                || name.contains(Common.DSP_NAME2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These static bridges let the anonymous callbacks reach private members through an explicit
     * activity argument.
     */
    public static void triggerSearch(btlistactivity activity) {
        activity.searchDevice();
    }

    public static List<BTDevicebean> getDeviceList(btlistactivity activity) {
        return activity.deviceList;
    }

    public static deviceListAdapter getDeviceListAdapter(btlistactivity activity) {
        return activity.deviceListAdapter;
    }

    public static void setDeviceListAdapter(btlistactivity activity, deviceListAdapter adapter) {
        activity.deviceListAdapter = adapter;
    }

    public static Context getContext(btlistactivity activity) {
        return activity.mcontext;
    }

    public static ListView getDeviceListView(btlistactivity activity) {
        return activity.newDeviceListView;
    }

    public static BTScanitem getSearchButton(btlistactivity activity) {
        return activity.btn_search;
    }

    public static void sendConnectMsg(btlistactivity activity, String deviceName, BluetoothDevice bluetoothDevice) {
        activity.sendMsgToConnectBluetooth(deviceName, bluetoothDevice);
    }

    public static boolean matchesDspName(btlistactivity activity, String name) {
        return activity.isDspName(name);
    }

    public static void setupClicks(btlistactivity activity) {
        activity.initClick();
    }


    //init button event
    private void initClick() {

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is cleared in place rather than replaced, so the search button and any
                // adapter holding that same object see it empty.
                triggerSearch(btlistactivity.this);
                getDeviceList(btlistactivity.this).clear();
                setDeviceListAdapter(btlistactivity.this, new deviceListAdapter(getContext(btlistactivity.this), getDeviceList(btlistactivity.this)));
                getDeviceListView(btlistactivity.this).setAdapter(getDeviceListAdapter(btlistactivity.this));

                // 设备搜索（中间）dot dot dot
                getSearchButton(btlistactivity.this).startSearch();

            }
        });

        //Search for the list of devices
        deviceListAdapter.setOnAdapterItemClick(new deviceListAdapter.OnAdapterItemClick() {
            @Override
            public void onAdapterClick(int viewType, int position, View view) {
                // position indexes deviceList directly, which lines up because the adapter was
                // built over that same list.
                BluetoothDevice bluetoothDevice = getDeviceList(btlistactivity.this).get(position).device;
                // The fixed DSP_NAME is passed as the name; only the device address goes into the
                // broadcast.
                sendConnectMsg(btlistactivity.this, Common.DSP_NAME, bluetoothDevice);
            }

        });
    }

    //init views
    private void initView() {

        newDeviceListView = (ListView) findViewById(R.id.deviceRecyclerView);
        deviceListAdapter = new deviceListAdapter(mcontext, deviceList);
        newDeviceListView.setAdapter(deviceListAdapter);

        // Device search button (dot dot dot)
        btn_search = (BTScanitem) findViewById(R.id.button_scan);
        // The button gets the same list reference that scan results are later appended to.
        btn_search.setDeviceList(deviceList);

        // Must come after the adapter and button exist, since initClick registers listeners on
        // both.
        initClick();
    }

    private void searchDevice() {
        // no scanner while Bluetooth is off
        if (bluetoothLeScanner == null) {
            return;
        }
        //search BLE
        bluetoothLeScanner.startScan(scanCallback);
        // Automatically stop 10 seconds
        handler.removeCallbacksAndMessages(null);
        // Any earlier pending stop was just cancelled, so each search gets a full 10000 ms: a
        // search restarted 8 s into a previous one stops 10 s after the restart, not 2 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, 10000);

    }

    /*
     * Send messages to connect to Bluetooth
     */
    private void sendMsgToConnectBluetooth(String deviceName, BluetoothDevice bluetoothDevice) {
        try {
            // Scanning stops first so no further results change the list while the activity
            // finishes.
            stopScan();
            Intent intent = new Intent();
            // Receivers registered for this action get the connect command under notify and the
            // target MAC under address.
            intent.setAction("valriTix_broadcastReceiver");
            intent.putExtra("notify", ValriTixInfo.Broadcast_ConnectToDevice);
            intent.putExtra("address", bluetoothDevice.getAddress());
            mcontext.sendBroadcast(intent);
            // The list closes once the request is sent; the connection itself is left to the
            // receiver.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.clb_device_list);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getBluetoothLeScanner returns null while Bluetooth is off; searchDevice and stopScan
        // tolerate that.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // Assigned before initView, which needs it for the first adapter.
        mcontext = this;

        initView();
        searchDevice();
        // automatically search for 10 seconds

        btn_search.startSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list is emptied and the scan stopped on every pause, and onCreate does not run again
        // on resume, so the user must press search to fill it again.
        deviceList.clear();
        btn_search.setDeviceList(deviceList);
        btn_search.stopSearch();
        stopScan();
    }

    /**
     * stop Scan BLE
     */
    public void stopScan() {
        if (bluetoothLeScanner != null) {
            //stop scan
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }


}
