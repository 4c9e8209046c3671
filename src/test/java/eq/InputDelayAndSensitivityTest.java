package eq;

import static org.junit.Assert.assertEquals;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.AmpDelayFragment;
import viewFragment.EQManageFragment;

/** Job 23: an input's delay and its sensitivity. */
@RunWith(RobolectricTestRunner.class)
public class InputDelayAndSensitivityTest {
    @Test
    public void inputDelayAndSensitivityReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(3);
        host.tap(host.page(EQManageFragment.class), R.id.btn_view_page_time_lapse);
        AmpDelayFragment page = host.page(AmpDelayFragment.class);

        for (int i = 0; i < 3; i++) host.tap(host.in(page, R.id.id_amp_delay_2).findViewById(R.id.id_b_dialog_inc));
        host.tap(host.in(page, R.id.id_amp_delay_2).findViewById(R.id.id_b_rate));
        host.tapPopup(R.id.id_tenv);                     // 10 V
        // Both conditions are awaited together: offset 60 of input 2's block must hold the three
        // steps, and offset 62 must hold 2 after the 10 V choice.
        host.waitFor(() -> StandInAmplifier.get16(amp.in[0][1], 60) == 3 && StandInAmplifier.get16(amp.in[0][1], 62) == 2, 10000);
        host.hold(host.in(page, R.id.id_amp_delay_3).findViewById(R.id.id_b_dialog_inc), 1000);   // a held + steps its own input
        host.waitFor(() -> StandInAmplifier.get16(amp.in[0][2], 60) > 1, 10000);
        // After the hold, input 2 still reads 3, so the repeats stepped input 3 alone.
        assertEquals(3, StandInAmplifier.get16(amp.in[0][1], 60));
    }
}
