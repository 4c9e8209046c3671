/*
 * Stand-in for RxAndroidBle 3's RxBleConnection: see RxBleClient. A write goes to the peripheral at once; what it notifies
 * reaches those who set up the notification (and is lost before that, as on a real link).
 */
package com.polidea.rxandroidble3;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.UUID;

public class RxBleConnection {

    public enum RxBleConnectionState {
        CONNECTING, CONNECTED, DISCONNECTED, DISCONNECTING
    }

    private final RxBleClient.Peripheral peripheral;
    private final PublishSubject<byte[]> notifications = PublishSubject.create();

    RxBleConnection(RxBleClient.Peripheral peripheral) {
        this.peripheral = peripheral;
    }

    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return Single.fromCallable(() -> {
            peripheral.onWrite(data.clone(), notifications::onNext);
            return data;
        });
    }

    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        return Observable.just(notifications.hide());
    }
}
