/*
 * Stand-in for RxAndroidBle 3's RxBleDevice: see RxBleClient. Its connection lasts while the Observable is subscribed.
 */
package com.polidea.rxandroidble3;

import io.reactivex.rxjava3.core.Observable;

public class RxBleDevice {
    private final String macAddress;
    private final RxBleClient.Peripheral peripheral;
    private volatile RxBleConnection.RxBleConnectionState state = RxBleConnection.RxBleConnectionState.DISCONNECTED;

    RxBleDevice(String macAddress, RxBleClient.Peripheral peripheral) {
        this.macAddress = macAddress;
        this.peripheral = peripheral;
    }

    public RxBleConnection.RxBleConnectionState getConnectionState() {
        return state;
    }

    /**
     * autoConnect is ignored and the state jumps straight to CONNECTED, unlike RxAndroidBle, which
     * passes the flag to Android's connect call.
     */
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        return Observable.<RxBleConnection>create(emitter -> {
            if (peripheral == null) {
                emitter.onError(new IllegalStateException("no device in range at " + macAddress));
                return;
            }
            state = RxBleConnection.RxBleConnectionState.CONNECTED;
            emitter.setCancellable(() -> state = RxBleConnection.RxBleConnectionState.DISCONNECTED);
            emitter.onNext(new RxBleConnection(peripheral));
        });
    }
}
