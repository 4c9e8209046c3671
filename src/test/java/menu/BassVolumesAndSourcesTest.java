package menu;

import static org.junit.Assert.assertEquals;

import DataStructure.Data;

import android.view.View;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.ouputMixerFragment;
import viewFragment.outputViewPageFragment;

/** Jobs 24-27 from the menu: dynamic bass, source volumes, the enabled sources (which also decide the output mixer's
 * rows) and their mixer, the power-on source and the source level. */
@RunWith(RobolectricTestRunner.class)
public class BassVolumesAndSourcesTest {
    @Test
    public void menuSettingsReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;

        host.menu(R.id.expect_dynamic_bass);
        int hz = Data.receive_sys.DynamicEQHz;
        int q = Data.receive_sys.DynamicEQQ;
        host.tapDialog("encrypt_dialogFragment", R.id.id_b_dialog_inc);
        host.tapDialog("encrypt_dialogFragment", R.id.id_b_q_sub);
        host.tapDialog("encrypt_dialogFragment", R.id.id_btn_setgain);
        host.tapPopup(R.id.id_btn_gain_3);
        // The frequency goes one step up, the q_sub tap raises DynamicEQQ by one, and the third
        // popup button gives gain 3; all three words must land together.
        host.waitFor(() -> StandInAmplifier.get16(amp.sys91, 20) == hz + 1 && StandInAmplifier.get16(amp.sys91, 22) == 3
                && StandInAmplifier.get16(amp.sys91, 18) == q + 1, 10000);

        host.menu(R.id.expect_inputsource_volume);
        int bt = Data.receive_sys.BluetoothVol;
        host.tap(host.inDialog("alertDialogFragment", R.id.id_bluetooth_volume).findViewById(R.id.id_b_dialog_sub));
        // One tap on the Bluetooth row's minus must leave sys92[2] one below its starting value.
        host.waitFor(() -> amp.sys92[2] == bt - 1, 10000);
        host.hold(host.inDialog("alertDialogFragment", R.id.id_aux_volume).findViewById(R.id.id_b_dialog_sub), 1000);
        host.waitFor(() -> amp.sys92[1] < 99, 10000);      // the held button's source steps on, the last tapped one stays
        // Checked after the hold, so the held AUX row must not have moved the Bluetooth value.
        assertEquals(bt - 1, amp.sys92[2]);

        host.menu(R.id.expect_css);
        host.tap(host.inDialog("alertDialogFragment", R.id.optical));
        // Tapping optical must leave the enabled-source byte at 47 with bit 3 cleared, which is
        // 39.
        host.waitFor(() -> amp.sys97[3] == (47 & ~8), 10000);
        host.tap(host.inDialog("alertDialogFragment", R.id.id_mixer_7).findViewById(R.id.id_b_phase));   // output 1's mixer
        host.hold(host.inDialog("alertDialogFragment", R.id.id_mixer_8).findViewById(R.id.id_b_dialog_inc), 1000);
        // The phase tap must set the top bit of byte 270 over a value of 100, and the held
        // increment must move byte 271 past 1.
        host.waitFor(() -> amp.out[0][0][270] == (byte) (0x80 | 100) && amp.out[0][0][271] > 1, 10000);
        host.tab(1);
        host.tap(host.page(outputViewPageFragment.class), R.id.btn_view_page_mixer);
        ouputMixerFragment mixer = host.page(ouputMixerFragment.class);
        // With optical off, its mixer pair row is gone from the output mixer page while row 1
        // stays visible.
        assertEquals(View.GONE, host.in(mixer, R.id.id_mixer_17).getVisibility());     // the optical pair
        assertEquals(View.VISIBLE, host.in(mixer, R.id.id_mixer_1).getVisibility());

        host.menu(R.id.expect_boot);
        host.tapDialog("boot_inputsourceDialogFragment", R.id.id_optical);
        host.menu(R.id.expect_main_src);
        host.tapDialog("alertDialogFragment", R.id.id_b_src_dialog_inc);
        int level = Data.receive_sys.attenuation;
        // The optical power-on choice must reach sys97[2] as 3, and sys97[1] must equal the
        // attenuation read after the source level step.
        host.waitFor(() -> amp.sys97[2] == 3 && amp.sys97[1] == level, 10000);
    }
}
