package bt.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device found by the scan.
 */
public class BTDevicebean {
    public BluetoothDevice device;

    public BTDevicebean(BluetoothDevice device) {
        this.device = device;
    }
}
