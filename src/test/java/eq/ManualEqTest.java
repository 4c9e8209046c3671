package eq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import activity.manualEQActivity;

import android.content.Intent;
import android.view.View;

import app.AppHost;

import com.cyvotra.hy.R;

import comon.Common;

import dataGeneral.ManageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.eqFragment;

/** Job 21: the manual EQ page: a drag on the curve and the low-pass slope reach the amplifier, for the channel and
 * the one linked to it. */
@RunWith(RobolectricTestRunner.class)
public class ManualEqTest {
    @Test
    public void aDragAndTheLowPassSlopeReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        Data.receive_ouput[0].link_Type = 0;          // outputs 1 and 2 linked
        Data.receive_ouput[1].link_Type = 0;
        ManageUtil.SaveAllOutputData();
        Common.OutputChannel = 0;
        host.tab(3);
        host.tap(host.page(eqFragment.class), R.id.id_b_hor_eq);
        Intent intent = shadowOf(host.home).getNextStartedActivity();
        manualEQActivity manual = Robolectric.buildActivity(manualEQActivity.class, intent).setup().get();

        host.tap(manual.findViewById(R.id.id_bw_10).findViewById(R.id.id_ly_manual_eq));
        View curve = manual.findViewById(R.id.id_manual_eq);
        host.drag(curve, 0, 0, 0, 0);                  // band 10 to +20 dB at 20 Hz
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][0], 9 * 8 + 2) == 800 && StandInAmplifier.get16(amp.out[0][0], 9 * 8) == 20
                && StandInAmplifier.get16(amp.out[0][1], 9 * 8 + 2) == 800, 10000);
        host.drag(curve, curve.getWidth(), curve.getHeight(), curve.getWidth(), curve.getHeight());   // -20 dB at 20 kHz
        assertEquals(400, Data.receive_ouput[0].EQ[9].level);
        assertEquals(20000, Data.receive_ouput[0].EQ[9].freq);
        assertEquals(600, Data.receive_ouput[0].EQ[8].level);   // the other bands stay

        host.tap(manual.findViewById(R.id.low_freq).findViewById(R.id.id_btn_oct));
        host.idle();
        host.tap(host.inDialog(manual, "oct_selectDialogFragment", R.id.id_oct_5));   // 30 dB/oct
        assertEquals(4, Data.receive_ouput[1].l_level);             // the linked channel follows the slope
        host.waitFor(() -> amp.out[0][0][263] == 4 && amp.out[0][1][263] == 4, 10000);
    }
}
