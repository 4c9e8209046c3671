/*
 * ServiceConnection that only logs, under the tag "activity---->", when the service binds and when
 * it disconnects, and keeps no reference to the binder.
 */
package activity.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class LoggingServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("activity---->", "已绑定到Service");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("activity---->", "已断开Service");
    }

    public LoggingServiceConnection() {}
}
