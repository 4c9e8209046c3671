package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import app.AppHost;

import bt.SendDataCommon;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

/** Jobs 31 and 32: about shows the Bluetooth module's version; the factory reset puts the amplifier back to its
 * defaults and the app shows disconnected. */
@RunWith(RobolectricTestRunner.class)
public class FactoryResetAndAboutTest {
    @Test
    public void aboutThenFactoryReset() {
        AppHost host = AppHost.start();
        StandInAmplifier amp = host.amplifier;
        // Seeded before connect; the About text below is expected to come from this value.
        amp.sys92[0] = 12;
        host.connect();

        host.menu(R.id.expect_About);
        assertEquals("Bluetooth version: 1.0.3", ((TextView) host.inDialog("AboutDialogFragment", R.id.id_tv_bt_version)).getText().toString());
        host.tapDialog("AboutDialogFragment", R.id.id_b_about_ok);

        host.menu(R.id.expect_restory);
        host.tapDialog("alertDialogFragment", R.id.id_b_save);
        // The reset must both put 100 in sys92[0] and clear SendDataCommon.connect; the label is
        // then awaited on its own for up to 5 more seconds.
        host.waitFor(() -> amp.sys92[0] == 100 && !SendDataCommon.connect, 10000);
        host.waitFor(() -> "Disconnected".equals(((TextView) host.view(R.id.id_btn_conected)).getText().toString()), 5000);
        assertFalse(SendDataCommon.connect);
    }
}
