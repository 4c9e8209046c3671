/*
 * Sets noise gate, channel mode and standby in three menu dialogs, then waits once for all three
 * values across sys96 and sys90. It then picks a preset for the second audio link row and turns
 * audio link on, checking two more sys90 bytes.
 */
package menu;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

/** Jobs 28 and 29 from the menu: noise gate, standby, channel mode, and the sources' presets (audio link). */
@RunWith(RobolectricTestRunner.class)
public class SystemOptionsAndAudioLinkTest {
    @Test
    public void systemOptionsAndAudioLinkReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;

        host.menu(R.id.expect_notise);
        host.tapDialog("alertDialogFragment", R.id.id_noise_4);
        host.menu(R.id.expect_mode_sel);
        host.tapDialog("modechangeFragment", R.id.id_img_switch);
        host.menu(R.id.expect_ble_change);
        host.tapDialog("blechangeFragment", R.id.id_automatic);
        host.waitFor(() -> amp.sys96[3] == 3 && amp.sys96[2] == 1 && amp.sys90[6] == 1, 10000);

        host.menu(R.id.expect_audio_link);
        host.tap(host.inDialog("audioLinkFragment", R.id.id_audio_2).findViewById(R.id.id_audio_sel));
        // Runs pending work so the popup opened by the selector tap is showing before tapPopup
        // looks for it.
        host.idle();
        host.tapPopup(R.id.id_btn_3);                    // AUX recalls preset 2
        host.tapDialog("audioLinkFragment", R.id.id_img_switch);
        // Both bytes are awaited together after the switch tap: sys90[9] must hold 2 and sys90[15]
        // must hold 1.
        host.waitFor(() -> amp.sys90[9] == 2 && amp.sys90[15] == 1, 10000);
    }
}
