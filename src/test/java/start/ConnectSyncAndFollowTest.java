package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import Valritix.ValriTix;

import android.view.KeyEvent;
import android.widget.TextView;

import app.AppHost;

import bt.SendDataCommon;

import com.cyvotra.hy.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInAmplifier;

/** Jobs 2-4: connect and read every block, follow the amplifier's status, disconnect with the button; leaving the app
 * releases the screen's and the service's receivers, binding and send loop. */
@RunWith(RobolectricTestRunner.class)
public class ConnectSyncAndFollowTest {
    private static String text(AppHost host, int id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    @Test
    public void everyBlockArrivesThenTheHomePageFollowsTheAmplifierUntilDisconnected() {
        AppHost host = AppHost.start();
        StandInAmplifier amp = host.amplifier;
        amp.out[0][3][252] = 123;        // output 4's delay
        amp.in[0][5][60] = 45;           // input 6's delay
        amp.sys92[2] = 55;               // Bluetooth source volume
        amp.sys91[0] = 13;               // output 1's speaker type
        amp.group[2][0] = 'R';           // preset 2's name
        amp.btVersion[2] = 7;
        host.connect();

        assertEquals(123, Data.receive_ouput[3].delay);
        assertEquals(45, Data.receive_input[5].delay);
        assertEquals(55, Data.receive_sys.BluetoothVol);
        assertEquals(13, Data.receive_sys.out1_spk_type);
        assertEquals('R', Data.receive_sys.UserGroup[2][0]);
        // The three version bytes 1, 0, 7 read as "1.0.7".
        assertEquals("1.0.7", comon.Common.About_Bt_version);
        assertEquals("Connected", text(host, R.id.id_btn_conected));

        // These values change after connecting, so the home page only sees them through its later
        // status reads; hence the wait instead of an assert.
        amp.sys90[0] = 1;                // the knob: source AUX, volume 100, muted
        amp.sys90[2] = 100;
        amp.sys90[5] = 0;
        // A raw volume of 100 shows as "50.0", half the raw value, and sys90[5] = 0 shows as
        // MainvolMuteFlg 0.
        host.waitFor(() -> text(host, R.id.id_txt_vol).equals("50.0") && text(host, R.id.id_inputsource).equals("AUX")
                && Data.receive_sys.MainvolMuteFlg == 0, 10000);

        // A single BACK press only shows the toast; the activity must not finish.
        host.home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));   // BACK once: the app stays
        host.home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(host.home.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());

        host.click(R.id.id_btn_conected);
        assertEquals("Disconnected", text(host, R.id.id_btn_conected));
        assertFalse(SendDataCommon.connect);

        // After quit, the service connection must be unbound and no receiver left registered.
        host.quit();                     // the screen and the service let go of what they hold
        assertTrue(shadowOf(host.app).getUnboundServiceConnections().contains(host.home.serviceConnection));
        assertEquals(0, shadowOf(host.app).getRegisteredReceivers().size());
        // The send loop is found by its class name starting with "ValriTix$". It must stay in an
        // inner or anonymous class of ValriTix for this check to see it end.
        host.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(ValriTix.class.getName() + "$")), 5000);   // the send loop ended
    }
}
