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

import viewFragment.EQManageFragment;
import viewFragment.input_eqFragment;

/** Job 22: an input's 7-band EQ, its phase and its link: a linked input takes a band change too. */
@RunWith(RobolectricTestRunner.class)
public class InputEqTest {
    @Test
    public void inputBandsPhaseAndLinksReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(3);
        host.tap(host.page(EQManageFragment.class), R.id.btn_view_page_input_eq);
        input_eqFragment page = host.page(input_eqFragment.class);

        host.tap(host.in(page, R.id.id_b_channel10_0).findViewById(R.id.id_input_link));
        host.tapPopup(R.id.id_default_link);           // inputs paired: 1 with 2, 3 with 4 ...
        host.tap(host.in(page, R.id.id_b_channel10_0).findViewById(R.id.id_b_title));
        View slider = host.in(page, R.id.id_llyout_eq_2).findViewById(R.id.id_mvs_equalizer_one_1);
        // The drag runs from the slider's middle to its top edge at y 0; the asserts take that top
        // position as level 800 for band index 1.
        host.drag(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() / 2f, 0);
        assertEquals(800, Data.receive_input[0].EQ[1].level);
        assertEquals(800, Data.receive_input[1].EQ[1].level);
        // Offset 8 + 2 is band index 1 times 8 plus 2, the same band * 8 + 2 pattern the output
        // tests read levels with; both inputs must match within 10 seconds.
        host.waitFor(() -> StandInAmplifier.get16(amp.in[0][0], 8 + 2) == 800 && StandInAmplifier.get16(amp.in[0][1], 8 + 2) == 800, 10000);

        host.tap(host.in(page, R.id.id_b_channel10_4).findViewById(R.id.id_input_phase));
        host.waitFor(() -> amp.in[0][4][57] == 1, 10000);
    }
}
