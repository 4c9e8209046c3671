/*
 * Takes output index 7 through speaker type, level, mute, polarity and a low-pass change, then
 * links indexes 0 and 1 and checks that a level change on one reaches the other. Each step acts on
 * the page through AppHost, then waits until the StandInAmplifier's sys91 or per-output byte block
 * shows the result.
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

/** Jobs 11-13 and 15 on the output page: speaker type, level, mute and polarity, the crossover, and a link group
 * that carries a change of one channel to the others. */
@RunWith(RobolectricTestRunner.class)
public class OutputChannelTest {
    @Test
    public void typeLevelMutePolarityCrossoverAndLinksReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(1);
        ouputFreqFragment page = host.page(ouputFreqFragment.class);

        host.tap(page, R.id.id_b_channel10_7);            // output 8 has no speaker yet
        host.tap(page, R.id.id_b_spktype);
        host.tapDialog("output_typeDialogFragment", R.id.id_type_7);
        // Picking type 7 is checked in two places: sys91[7] holds the type, and the 16-bit value
        // at byte 256 of that output's block becomes 3000.
        host.waitFor(() -> amp.sys91[7] == 7 && StandInAmplifier.get16(amp.out[0][7], 256) == 3000, 10000);  // a tweeter's high-pass

        host.tap(page, R.id.id_output_val_inc);
        host.tap(page, R.id.id_b_ly_mute);
        host.tap(page, R.id.id_b_outpolar);
        // The gain is read after the + tap, so the wait compares the amplifier with the page's own
        // value; mute is compared with Data rather than a constant because the test never fixes
        // its starting state.
        int gain = Data.receive_ouput[7].gain;
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][7], 250) == gain && amp.out[0][7][248] == Data.receive_ouput[7].mute
                && amp.out[0][7][249] == 1, 10000);

        host.tap(page, R.id.id_btn_low_fiter);
        host.tapDialog("filterDialog", R.id.id_filter_2);      // Bessel
        host.tap(page, R.id.id_btn_low_freq);
        host.tapDialog("setFreqDialogFragment", R.id.id_b_freq_sub);
        // After id_filter_2 is chosen and the low-pass frequency gets one − tap, byte 262 must
        // read 1 and the 16-bit value at byte 260 must read 19999.
        host.waitFor(() -> amp.out[0][7][262] == 1 && StandInAmplifier.get16(amp.out[0][7], 260) == 19999, 10000);

        host.tap(page, R.id.id_b_channel10_0);            // outputs 1 and 2 in link group 1
        host.tap(page, R.id.id_b_link);
        host.tapPopup(R.id.id_link_1);
        host.tap(page, R.id.id_b_channel10_1);
        host.tap(page, R.id.id_b_link);
        host.tapPopup(R.id.id_link_1);
        // Selecting index 0 again makes it the edited channel, so the − below applies there and
        // only the link group can carry it to index 1.
        host.tap(page, R.id.id_b_channel10_0);
        int before = Data.receive_ouput[1].gain;
        host.tap(page, R.id.id_output_val_sub);
        // The check is on index 1, the channel not selected, so it passes only when the link
        // carried the change.
        assertEquals(before - 1, Data.receive_ouput[1].gain);
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][1], 250) == before - 1, 10000);
    }
}
