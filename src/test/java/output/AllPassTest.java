/*
 * Drives the output page's all-pass dialog for channel index 2 through AppHost, checking both
 * Data.receive_ouput[2] and the bytes the StandInAmplifier received. The steps run in order
 * (order, one + tap, a held +, then Q), and each reads the value the step before left, so no
 * starting value is fixed.
 */
package output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DataStructure.Data;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.ouputFreqFragment;

/** Job 14: the all-pass filter's order, frequency and Q; a hold on the frequency's + moves the frequency. */
@RunWith(RobolectricTestRunner.class)
public class AllPassTest {
    @Test
    public void allPassSettingsReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(1);
        ouputFreqFragment page = host.page(ouputFreqFragment.class);
        host.tap(page, R.id.id_b_channel10_2);
        host.tap(page, R.id.id_all_pass);
        // Every dialog tap below looks the dialog up under this fragment tag.
        String tag = "set_polarDialog_fragment";

        host.tapDialog(tag, R.id.id_btn_order);
        host.tapPopup(R.id.id_btn_3);                       // 2nd order
        assertEquals(2, Data.receive_ouput[2].All_Pass_Type);
        // The frequency is read back rather than set, so the + checks hold from whatever value the
        // default data gives.
        int hz = Data.receive_ouput[2].All_Pass_Hz;
        host.tapDialog(tag, R.id.id_b_setfreq_dialog_inc);
        assertEquals(hz + 1, Data.receive_ouput[2].All_Pass_Hz);
        int q = Data.receive_ouput[2].All_Pass_Q;
        // After the single tap the field is hz + 1, so passing the check below needs at least
        // three more steps, which a one-off click cannot give.
        host.hold(host.inDialog(tag, R.id.id_b_setfreq_dialog_inc), 1000);
        assertTrue(Data.receive_ouput[2].All_Pass_Hz > hz + 3);
        assertEquals(q, Data.receive_ouput[2].All_Pass_Q);     // the frequency's +, not Q
        host.tapDialog(tag, R.id.id_b_q_dialog_inc);
        int setQ = Data.receive_ouput[2].All_Pass_Q;
        int setHz = Data.receive_ouput[2].All_Pass_Hz;
        // Output block 2 must end with order 2 at byte 284, the Q as an unsigned byte at 285 and
        // the frequency as a 16-bit value at 286; waitFor polls for up to 10000 ms because the
        // bytes arrive after the taps.
        host.waitFor(() -> amp.out[0][2][284] == 2 && (amp.out[0][2][285] & 0xFF) == setQ
                && StandInAmplifier.get16(amp.out[0][2], 286) == setHz, 10000);
    }
}
