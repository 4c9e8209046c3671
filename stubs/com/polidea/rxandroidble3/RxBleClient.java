/*
 * Stand-in for RxAndroidBle 3's RxBleClient (com.polidea.rxandroidble3), which no registry here serves: just the members
 * that bt.BleChatService calls. Instead of a radio it reaches the peripherals registered at an address on this machine;
 * the stand-in amplifier registers there. An address with nothing registered fails to connect, as a device out of range does.
 */
package com.polidea.rxandroidble3;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class RxBleClient {

    /** what answers at an address: it takes each write and sends its notifications through notify */
    public interface Peripheral {
        void onWrite(byte[] value, Consumer<byte[]> notify);
    }

    private static final Map<String, Peripheral> PERIPHERALS = new ConcurrentHashMap<>();

    /** puts a peripheral in range at the address, or takes it away with null */
    public static void register(String macAddress, Peripheral peripheral) {
        if (peripheral == null) PERIPHERALS.remove(macAddress);
        else PERIPHERALS.put(macAddress, peripheral);
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }

    public RxBleDevice getBleDevice(String macAddress) {
        return new RxBleDevice(macAddress, PERIPHERALS.get(macAddress));
    }
}
