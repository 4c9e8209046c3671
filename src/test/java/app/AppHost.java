package app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.btlistactivity;
import activity.launchPageActivity;
import activity.main.homeScreenActivity;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvotra.hy.R;

import bt.SendDataCommon;

import com.polidea.rxandroidble3.RxBleClient;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowView;

import standin.StandInAmplifier;

import Valritix.ValriTix;

/**
 * The Android host's part in running the app: it starts the launcher activity as Android would, answers the permission
 * request with the user's Allow, creates and binds the service, lets the radio report the stand-in amplifier, and runs
 * the main looper while the app talks to it. The app's state is static, so each test class runs in its own JVM.
 */
public final class AppHost {
    public static final String ADDRESS = "00:11:22:33:44:55";
    public static final String NAME = "DSP-12";

    public final StandInAmplifier amplifier = new StandInAmplifier();
    public final Application app = RuntimeEnvironment.getApplication();
    public homeScreenActivity home;
    private ActivityController<homeScreenActivity> homeController;
    private ServiceController<ValriTix> serviceController;

    /** from the launcher to the home screen: the splash, the permissions allowed, the service bound */
    public static AppHost start() {
        AppHost host = new AppHost();
        // Bluetooth is switched on before any activity exists, so the app finds it on from its
        // first check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        host.serviceController = Robolectric.buildService(ValriTix.class).create();
        // The binder is registered before the launcher runs, so a bind the app makes at any point
        // reaches this one service instance.
        shadowOf(host.app).setComponentNameAndServiceForBindService(new ComponentName(host.app, ValriTix.class), host.serviceController.get().onBind(null));
        // From here on ADDRESS is tied to amplifier; reportAmplifier has to report the same
        // address or the app connects to nothing.
        RxBleClient.register(ADDRESS, host.amplifier);

        Activity launch = Robolectric.buildActivity(launchPageActivity.class).setup().get();
        // Only delayed tasks due within these 4 seconds run; if the splash waits longer, no next
        // activity has been started and the home screen gets a null intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The home screen is built from the splash's own intent, so whatever the splash put in it
        // reaches the home screen.
        host.homeController = Robolectric.buildActivity(homeScreenActivity.class, next).setup();
        host.home = host.homeController.get();
        // Runs after setup because it answers only a request that has already been made.
        host.allowPermissions(host.home);
        return host;
    }

    /** the user leaves the app: Android destroys the home screen, then the service that nothing binds any more */
    public void quit() {
        // The home screen goes first; the service is destroyed once nothing binds it, as on a
        // device.
        homeController.pause().stop().destroy();
        serviceController.destroy();
        idle();
    }

    /** the user's Allow for what the activity asked */
    private void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Nothing was asked, so the result callback is not called at all.
        if (request == null) return;
        // Granted before the callback, so permission checks made inside it already pass.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        // One GRANTED per permission, in the order they were requested.
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** the device list the app opened: the radio reports the stand-in, the user taps it, and the app syncs */
    public void connect() {
        chooseAmplifier();
        // 30 s of wall-clock time, because the send thread runs on a real thread and not on the
        // looper.
        waitFor(() -> synced() && !dialogShowing(), 30000);
    }

    /** in the device list the app opened, the radio reports the stand-in and the user taps it */
    public void chooseAmplifier() {
        ActivityController<btlistactivity> list = openDeviceList();
        reportAmplifier();
        ListView rows = list.get().findViewById(R.id.deviceRecyclerView);
        // The row appears only after the looper runs; before that getChildAt(0) is null.
        idle();
        // Only one device is reported, so the first row is the amplifier.
        tap(rows.getChildAt(0).findViewById(R.id.id_ly));
        // Tapping the row may finish the list.
        closeIfFinished(list);
    }

    /** the device list that the app has asked Android to start */
    public ActivityController<btlistactivity> openDeviceList() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call gets the next
        // started activity or null.
        assertTrue("the app opened no device list", intent != null && intent.getComponent().getClassName().equals(btlistactivity.class.getName()));
        return Robolectric.buildActivity(btlistactivity.class, intent).setup();
    }

    /** what Android does with an activity that finished: pauses, stops and destroys it */
    private void closeIfFinished(ActivityController<? extends Activity> controller) {
        if (controller.get().isFinishing()) controller.pause().stop().destroy();
        idle();
    }

    /** the radio finds the stand-in amplifier while the app scans */
    private void reportAmplifier() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        ScanResult result = new ScanResult(device, null, -50, System.nanoTime());
        // Only scans that are running get the result; with none, the list stays empty and
        // chooseAmplifier fails at the first row.
        for (ScanCallback callback : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        idle();
    }

    private static boolean connected() {
        return SendDataCommon.connect && comon.Common.synchronousSign;
    }

    /** connected, with every queued frame answered (a sync, recall or save is over) */
    public static boolean synced() {
        return connected() && !comon.Common.need_synchronous && SendDataCommon.sendList.isEmpty();
    }

    private boolean dialogShowing() {
        // The loading dialog is a platform fragment, so it is looked up in getFragmentManager and
        // not in the support manager.
        android.app.Fragment loading = home.getFragmentManager().findFragmentByTag("mLoadingDialogFragment");
        return loading != null && loading.isAdded();
    }

    /** runs the main looper until the app reaches the condition, while its send thread talks to the stand-in */
    public void waitFor(BooleanSupplier condition, long timeoutMs) {
        // Wall-clock time; the check comes before each round, so a condition that is already true
        // costs a single idle.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // Gives the send thread time to run between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs what the last round posted before the caller goes on.
        idle();
    }

    /** lets the send thread run a few rounds of its loop (writes, then the status polls) */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The extra 5000 ms keeps the timeout from firing first; settle(1000) ends after 1 s, with
        // the timeout at 6 s.
        waitFor(() -> System.currentTimeMillis() >= end, ms + 5000);
    }

    public void idle() {
        // Runs only tasks that are due now; delayed ones need idleFor.
        shadowOf(getMainLooper()).idle();
    }

    /** the page of the given class, wherever the home screen holds it */
    public <T extends Fragment> T page(Class<T> type) {
        T found = find(home.getSupportFragmentManager(), type);
        assertTrue("no page " + type.getSimpleName(), found != null);
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth first, returning the first match in manager order, or null when none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched inside, since a fragment that isn't attached has
            // no child manager to ask.
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    public <T extends View> T in(Fragment page, int id) {
        T v = page.getView().findViewById(id);
        assertTrue("no view " + id + " in " + page.getClass().getSimpleName(), v != null);
        return v;
    }

    /** taps a view of a page, as the user does */
    public void tap(Fragment page, int id) {
        tap(in(page, id));
    }

    /**
     * a finger's tap: the view scrolled into sight as the user scrolls, then down and up at the centre of what is seen
     * of it, dispatched to the window that holds it; fails when the view is smaller than a finger or the tap doesn't
     * reach it (its click doesn't run)
     */
    public void tap(View v) {
        float[] at = fingerOn(v);
        View[] clicked = {null};
        // A click on a child under the finger counts as well as one on the view itself.
        View.OnClickListener record = c -> { if (within(c, v)) clicked[0] = c; };
        ShadowView.addGlobalPerformClickListener(record);
        try {
            // Both events share their down time, and the up comes 50 ms later, well under the
            // long-press timeout, so it is a click.
            long now = SystemClock.uptimeMillis();
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
            // The click is posted on ACTION_UP; tasks run one at a time so the loop stops right
            // after it, leaving later ones to the idle below.
            for (int i = 0; clicked[0] == null && i < 100 && !shadowOf(getMainLooper()).isIdle(); i++) {
                shadowOf(getMainLooper()).runOneTask();   // up to the click the tap posted
            }
        } finally {
            // Removed even on failure, or it would record clicks from later taps.
            ShadowView.removeGlobalPerformClickListener(record);
        }
        assertTrue("the tap didn't reach " + name(v), clicked[0] != null);
        // an activity the tap finished is paused by Android before its later messages run (closeIfFinished)
        if (!(v.getContext() instanceof Activity && ((Activity) v.getContext()).isFinishing())) idle();
    }

    /** where a finger lands on the view, in its window, once it is scrolled into sight; fails when it is out of reach */
    private float[] fingerOn(View v) {
        Rect seen = new Rect();
        // Up to 20 rounds of scrolling and drawing; a view still hidden after that fails the
        // assert.
        for (int i = 0; i < 20; i++) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle();
            if (v.isShown() && v.getGlobalVisibleRect(seen)) break;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));   // the user waits for the page to come in
            View root = v.getRootView();                                // while the screen draws its frames
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // 24 dp in pixels: at density 2.0 this is 48 px, and the visible part must be at least
        // that wide and high.
        float finger = 24 * v.getResources().getDisplayMetrics().density;
        assertTrue(name(v) + " is out of a finger's reach: " + seen,
                v.isShown() && v.getGlobalVisibleRect(seen) && seen.width() >= finger && seen.height() >= finger);
        // The centre of the visible part only, so a partly clipped view is tapped where it shows.
        return new float[] {seen.exactCenterX(), seen.exactCenterY()};
    }

    /** the view or one inside it */
    private static boolean within(View c, View v) {
        // Walks up until it reaches the view or a parent that is not a View.
        for (View p = c; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) return true;
        }
        return false;
    }

    private static String name(View v) {
        // A view without an id is named by toString, since it has no resource entry name.
        return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
    }

    /** a view of the dialog shown under the tag */
    public <T extends View> T inDialog(String tag, int id) {
        return inDialog(home, tag, id);
    }

    /** a view of the dialog that another activity shows under the tag */
    public <T extends View> T inDialog(Activity activity, String tag, int id) {
        // The tag must name a platform DialogFragment, or the cast throws.
        android.app.DialogFragment dialog = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        assertTrue("no dialog " + tag, dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing());
        T v = dialog.getDialog().findViewById(id);
        assertTrue("no view " + id + " in dialog " + tag, v != null);
        return v;
    }

    public boolean dialogShowing(String tag) {
        android.app.DialogFragment dialog = (android.app.DialogFragment) home.getFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /** taps a view of a dialog */
    public void tapDialog(String tag, int id) {
        tap(inDialog(tag, id));
    }

    /** taps a view of the popup the app showed last */
    public void tapPopup(int id) {
        // Only the popup shown last; an older popup that is still showing is not searched.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        View v = popup.getContentView().findViewById(id);
        assertTrue("no view " + id + " in the popup", v != null);
        tap(v);
    }

    /** a finger held on a view for so long, then lifted */
    public void hold(View v, long ms) {
        float[] at = fingerOn(v);
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Looper time moves on by ms while the finger is down, so repeats the view posts run as on
        // a device; no click is required.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + ms, MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle();
    }

    /** a finger dragged through the points {x0, y0, x1, y1, ...} of a view, in the window that holds it */
    public void drag(View v, float... points) {
        // Called only to scroll the view into sight and check its size; the points are offsets
        // from the view's top-left corner in its window.
        fingerOn(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        // Needs at least one x, y pair and an even count of values.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + points[0], at[1] + points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            // The moves are a few ms apart; 21 points end with the up at now + 42.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i, MotionEvent.ACTION_MOVE, at[0] + points[i], at[1] + points[i + 1], 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + points.length, MotionEvent.ACTION_UP, at[0] + points[points.length - 2], at[1] + points[points.length - 1], 0));
        idle();
    }

    /** opens the home screen's menu and taps an item */
    public void menu(int item) {
        click(R.id.id_menu);
        tapPopup(item);
    }

    /** taps a bottom tab of the home screen */
    public void tab(int index) {
        // Index 0 to 4 only.
        int[] tabs = {R.id.id_rlyout_0, R.id.id_rlyout_1, R.id.id_rlyout_2, R.id.id_rlyout_3, R.id.id_rlyout_4};
        click(tabs[index]);
    }

    public <T extends View> T view(int id) {
        // Only views in the home screen's window; null when absent.
        return home.findViewById(id);
    }

    public void click(int id) {
        View v = view(id);
        assertTrue("no view " + id, v != null);
        tap(v);
    }
}
