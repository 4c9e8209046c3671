package eq;

import static org.junit.Assert.assertEquals;

import DataStructure.Data;

import android.view.View;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.eqFragment;
import viewFragment.ouputFreqFragment;

/** Job 20: an output's 31-band EQ: a band's gain by its slider and its Q by the dialog; bypass then restore gives the
 * same bands back, on its linked output too; reset gives the defaults. */
@RunWith(RobolectricTestRunner.class)
public class OutputEqTest {
    /**
     * Each band takes 8 bytes and its level is the 16-bit value at byte 2 of them, so band 2 reads
     * offset 2 * 8 + 2 = 18.
     */
    private static int level(StandInAmplifier amp, int ch, int band) {
        return StandInAmplifier.get16(amp.out[0][ch], band * 8 + 2);
    }

    @Test
    public void bandsBypassAndResetReachTheAmplifier() {
        // The link group is set up first, so the band change on output 2 can be checked on output
        // 1 as well.
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(1);                                               // outputs 1 and 2 in link group 1
        ouputFreqFragment outputs = host.page(ouputFreqFragment.class);
        for (int output : new int[] {R.id.id_b_channel10_0, R.id.id_b_channel10_1}) {
            host.tap(outputs, output);
            host.tap(outputs, R.id.id_b_link);
            host.tapPopup(R.id.id_link_1);
        }
        host.tab(3);
        eqFragment page = host.page(eqFragment.class);
        // Output 2 is the one edited. Band view 3 is EQ[2], because the model counts bands from 0.
        host.tap(page, R.id.id_b_channel10_1);
        View band3 = host.in(page, R.id.id_llyout_eq_3);

        View slider = band3.findViewById(R.id.id_mvs_equalizer_one_1);
        host.drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() / 2f, 0);   // to the top: +20 dB
        assertEquals(800, Data.receive_ouput[1].EQ[2].level);
        // The dialog opens on its own loop turn, so idle() lets it show before its buttons are
        // tapped.
        host.tap(band3.findViewById(R.id.id_tv_q_equalizer_one_1));
        host.idle();
        // Read before the tap, so the check below proves a single step.
        int bw = Data.receive_ouput[1].EQ[2].bw;
        host.tapDialog("setEQFreqBWGainDialogFragment", R.id.id_btn_sub);   // a wider band: the next bandwidth step
        assertEquals(bw + 1, Data.receive_ouput[1].EQ[2].bw);
        host.tapDialog("setEQFreqBWGainDialogFragment", R.id.id_btn_sure);
        // The bandwidth is the 16-bit value at byte 4 of band 2, offset 20. Level and bandwidth
        // are waited on together, since both go out after the dialog closes.
        host.waitFor(() -> level(amp, 1, 2) == 800 && StandInAmplifier.get16(amp.out[0][1], 2 * 8 + 4) == bw + 1, 10000);

        host.tap(page, R.id.id_b_eq_recover);                      // bypass: every band at 0 dB
        host.tapDialog("alertDialogFragment", R.id.id_b_save);
        // Output 1 is read too, so bypass must reach every member of the link group.
        host.waitFor(() -> level(amp, 1, 2) == 600 && level(amp, 0, 2) == 600, 10000);   // the linked output too
        host.tap(page, R.id.id_b_eq_recover);                      // restore: the bands come back
        host.tapDialog("alertDialogFragment", R.id.id_b_save);
        host.waitFor(() -> level(amp, 1, 2) == 800 && level(amp, 0, 2) == 800, 10000);

        host.tap(page, R.id.id_b_eq_reset);
        host.tapDialog("alertDialogFragment", R.id.id_b_save);
        // The model is back at the default as soon as the dialog confirms. The amplifier is waited
        // on separately.
        assertEquals(Data.default_ouput[1].EQ[2].bw, Data.receive_ouput[1].EQ[2].bw);
        host.waitFor(() -> level(amp, 1, 2) == 600 && StandInAmplifier.get16(amp.out[0][1], 2 * 8 + 4) == Data.default_ouput[1].EQ[2].bw, 10000);
    }
}
