/*
 * Manages one BLE link to a device, found by its MAC address, through RxAndroidBle, and reports to
 * a Handler. Message 1 gives the link state in arg1 (0 connected, 1 not connected); message 2
 * gives each notification's bytes as obj and their count in arg1. connectDevice opens the link; on
 * success, the connection is stored and notifications on the notify characteristic are turned on.
 * write sends bytes only while a connection is stored, and disconnect ends the link. Every result
 * is delivered on the Android main thread.
 */
package bt;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.polidea.rxandroidble3.RxBleClient;
import com.polidea.rxandroidble3.RxBleConnection;
import com.polidea.rxandroidble3.RxBleDevice;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleChatService {
    private final RxBleClient rxBleClient;
    private RxBleConnection currentConnection;
    private Disposable connectionDisposable;
    private final Context context;

    // UUID 可根据实际设备修改
    public static final String UUID_SERVER = "0000ae30-0000-1000-8000-00805f9b34fb";
    public static final String UUID_WRITE = "0000ae01-0000-1000-8000-00805f9b34fb";
    public static final String UUID_NOTIFY = "0000ae02-0000-1000-8000-00805f9b34fb";

    private final Handler mHandler;
    private final String mac;

    public BleChatService(Context context, String address, Handler handler) {
        this.context = context.getApplicationContext();
        this.mac = address;
        this.mHandler = handler;

        // 创建 RxBleClient
        rxBleClient = RxBleClient.create(this.context);
    }

    public void connectDevice() {
        RxBleDevice bleDevice = rxBleClient.getBleDevice(mac);

        // 如果本服务已经连上，直接复用
        if (currentConnection != null && !connectionDisposable.isDisposed()
                && bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
            Log.w("BLE", "设备已连接，跳过连接");
            setState(0);
            return;
        }

        // 断开旧连接
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            Log.w("BLE", "释放旧连接");
            connectionDisposable.dispose();
            connectionDisposable = null;
            currentConnection = null;
        }

        // The timer limits only the wait for the first connection: if none arrives within 5 s, the
        // stream fails with a timeout, and Observable.never() means no further timeout applies
        // after that. Any failure, a timeout included, is retried up to 3 more times before
        // handleConnectError reports state 1.
        connectionDisposable = bleDevice
                .establishConnection(false /* autoConnect = false, 直连 */)
                .timeout(Observable.timer(5L, TimeUnit.SECONDS), connection -> Observable.never()) // 只限建立连接的时间
                .retry(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BleChatService.this::handleConnected,
                        BleChatService.this::handleConnectError
                );
    }

    private void handleConnected(RxBleConnection connection) {
        Log.d("BLE", "连接成功");
        currentConnection = connection;
        // 状态 0：已连接
        setState(0);

        // 启用通知特征
        setupNotification(connection, UUID.fromString(UUID_NOTIFY));
    }

    private void handleConnectError(Throwable t) {
        Log.e("BLE", "连接失败: " + t.getMessage());
        // 状态 1：未连接
        setState(1);
    }

    public void disconnect() {
        // When no link is active, this does nothing and sends no state message.
        if (connectionDisposable != null && !connectionDisposable.isDisposed()) {
            connectionDisposable.dispose();
            connectionDisposable = null;
            currentConnection = null;
            setState(1);
            Log.d("BLE", "已断开连接");
        }
    }

    public void write(byte[] data) {
        if (currentConnection == null) {
            Log.w("BLE", "当前无连接，写入失败");
            return;
        }
        // The result is only logged; the caller is told nothing of success or failure.
        currentConnection.writeCharacteristic(UUID.fromString(UUID_WRITE), data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BleChatService::handleWriteSuccess, BleChatService::handleWriteError);
    }

    private void setupNotification(RxBleConnection connection, UUID notifyUuid) {
        // setupNotification emits an inner Observable once notifications are on. flatMap flattens
        // it, so the bytes of each notification reach handleNotifyData one by one.
        connection.setupNotification(notifyUuid)
                .doOnNext(notificationObservable -> {
                    Log.d("BLE", "通知已启用");
                })
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BleChatService.this::handleNotifyData, BleChatService::handleNotifyError);
    }

    private void handleNotifyData(byte[] data) {
        // 消息 2：收到数据
        mHandler.obtainMessage(2, data.length, -1, data)
                .sendToTarget();
    }

    private synchronized void setState(int state) {
        // 消息 1：连接状态变化
        mHandler.obtainMessage(1, state, -1).sendToTarget();
    }

    private static void handleWriteSuccess(byte[] out) {
        Log.d("BLE", "写入成功: " + out.length + " 字节");
    }

    private static void handleWriteError(Throwable t) {
        Log.e("BLE", "写入失败: " + t.getMessage());
    }

    private static void handleNotifyError(Throwable t) {
        Log.e("BLE", "通知失败: " + t.getMessage());
    }
}
