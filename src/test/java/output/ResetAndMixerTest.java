/*
 * Runs the reset dialog's clear choice, then its reset choice, checking the amplifier's sys91 type
 * bytes after each sync, then works the output mixer for index 3. IN1_Vol keeps the level in its
 * low seven bits, and the phase tap sets bit 0x80; the test masks the two apart and puts them back
 * together.
 */
package output;

import static org.junit.Assert.assertEquals;

import DataStructure.Data;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.ouputFreqFragment;
import viewFragment.ouputMixerFragment;
import viewFragment.outputViewPageFragment;

/** Jobs 16 and 17: reset to the default layout against clear, and the output mixer's level and phase. */
@RunWith(RobolectricTestRunner.class)
public class ResetAndMixerTest {
    @Test
    public void resetAndMixerReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(1);
        ouputFreqFragment page = host.page(ouputFreqFragment.class);

        host.tap(page, R.id.id_b_reset);
        host.tapDialog("resetDialogFragment", R.id.id_b_clear);
        // Both waits need AppHost.synced() as well as the type bytes, and they allow 20000 ms.
        host.waitFor(() -> AppHost.synced() && amp.sys91[0] == 0 && amp.sys91[10] == 0, 20000);
        host.tap(page, R.id.id_b_reset);
        host.tapDialog("resetDialogFragment", R.id.id_b_reset);
        // Reset must restore types 4, 11 and 22 at indexes 0, 1 and 10 and leave index 7 at 0.
        host.waitFor(() -> AppHost.synced() && amp.sys91[0] == 4 && amp.sys91[1] == 11 && amp.sys91[10] == 22 && amp.sys91[7] == 0, 20000);

        host.tap(host.page(outputViewPageFragment.class), R.id.btn_view_page_mixer);
        ouputMixerFragment mixer = host.page(ouputMixerFragment.class);
        host.tap(mixer, R.id.id_b_channel10_3);
        // Masking with 0x7F drops the top bit, leaving the bare level; for example, 0x85 gives 5,
        // and after one + and the phase tap the field must read 6 | 0x80 = 0x86.
        int level = Data.receive_ouput[3].IN1_Vol & 0x7F;
        host.tap(host.in(mixer, R.id.id_mixer_1).findViewById(R.id.id_b_dialog_inc));
        host.tap(host.in(mixer, R.id.id_mixer_1).findViewById(R.id.id_b_phase));
        host.idle();
        assertEquals(level + 1 | 0x80, Data.receive_ouput[3].IN1_Vol);
        host.waitFor(() -> (amp.out[0][3][264] & 0xFF) == (level + 1 | 0x80), 10000);
        host.hold(host.in(mixer, R.id.id_mixer_3).findViewById(R.id.id_b_dialog_inc), 1000);   // a held + steps its own row
        host.waitFor(() -> amp.out[0][3][266] > 1, 10000);
        // IN1_Vol is checked again after the hold on row 3 to show that row 1's level was not
        // stepped along with it.
        assertEquals(level + 1 | 0x80, Data.receive_ouput[3].IN1_Vol);
    }
}
