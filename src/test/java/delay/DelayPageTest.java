package delay;

import static org.junit.Assert.assertEquals;

import DataStructure.Data;

import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.channelDelayFragment;

/** Job 18: an output's delay set from its speaker on the delay page, and a subwoofer's phase. */
@RunWith(RobolectricTestRunner.class)
public class DelayPageTest {
    @Test
    public void delayAndSubPhaseReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(2);
        channelDelayFragment page = host.page(channelDelayFragment.class);

        host.tap(page, R.id.id_b_horn_2_4_5_6);          // output 1
        for (int i = 0; i < 48; i++) host.tapDialog("setDelayDialogFragment", R.id.id_b_setdelay_dialog_inc);
        host.tapDialog("setDelayDialogFragment", R.id.id_dialog_cancel);
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][0], 252) == 48, 10000);
        assertEquals("1.000", ((TextView) host.in(page, R.id.id_txt_2_4_5_6)).getText().toString());

        host.tap(page, R.id.id_b_horn_22);               // output 11, the subwoofer: its phase too
        // For output 11 the delay dialog is cancelled before the phase dialog is used; two
        // increments there must leave reduce_threshold of index 10 at 2 and offset 254 of its
        // block at 2.
        host.tapDialog("setDelayDialogFragment", R.id.id_dialog_cancel);
        host.tapDialog("setPolarDialogFragment", R.id.id_b_setsub_dialog_inc);
        host.tapDialog("setPolarDialogFragment", R.id.id_b_setsub_dialog_inc);
        assertEquals(2, Data.receive_ouput[10].reduce_threshold);
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][10], 254) == 2, 10000);
    }
}
