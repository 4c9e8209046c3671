package eq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import activity.manualEQActivity;

import android.content.Intent;

import app.AppHost;

import com.cyvotra.hy.R;

import comon.Common;

import dataGeneral.ManageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import tool.Manual_EQ;

import viewFragment.eqFragment;

/** Job 21: the manual EQ page: a drag on the curve sets a band or the high-pass to the value drawn under the finger,
 * and that and the low-pass slope reach the amplifier, for the channel and the one linked to it. */
@RunWith(RobolectricTestRunner.class)
public class ManualEqTest {
    @Test
    public void aDragAndTheLowPassSlopeReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        // Set and saved before the page opens, so the page finds outputs 1 and 2 linked.
        Data.receive_ouput[0].link_Type = 0;          // outputs 1 and 2 linked
        Data.receive_ouput[1].link_Type = 0;
        ManageUtil.SaveAllOutputData();
        // Output 1 is the channel the EQ page opens on.
        Common.OutputChannel = 0;
        host.tab(3);
        host.tap(host.page(eqFragment.class), R.id.id_b_hor_eq);
        Intent intent = shadowOf(host.home).getNextStartedActivity();
        manualEQActivity manual = Robolectric.buildActivity(manualEQActivity.class, intent).setup().get();

        // Band 10 is selected before the drag, so the drag moves it.
        host.tap(manual.findViewById(R.id.id_bw_10).findViewById(R.id.id_ly_manual_eq));
        Manual_EQ curve = manual.findViewById(R.id.id_manual_eq);
        double frameWidth = curve.getWidth() - 40, frameHeight = curve.getHeight() - 20;   // inside its default margins
        float x = curve.DocToWidthF(1000, frameWidth).floatValue(), y = curve.DocToHeightF(6, frameHeight).floatValue();
        float x0 = curve.DocToWidthF(Data.receive_ouput[0].EQ[9].freq, frameWidth).floatValue();
        // Level 600 is drawn at 0 dB, with 10 levels per dB; the +6 dB target is therefore level
        // 660.
        float y0 = curve.DocToHeightF((Data.receive_ouput[0].EQ[9].level - 600) / 10.0, frameHeight).floatValue();
        // 21 points from i = 0 to 20 fill the 42 values.
        float[] steps = new float[42];                // from where the curve draws band 10 to 1 kHz, +6 dB, in steps, well past the touch slop
        for (int i = 0; i <= 20; i++) {
            steps[2 * i] = x0 + (x - x0) * i / 20;
            steps[2 * i + 1] = y0 + (y - y0) * i / 20;
        }
        host.drag(curve, steps);
        int level = Data.receive_ouput[0].EQ[9].level, freq = Data.receive_ouput[0].EQ[9].freq;
        // The drag ends on whole pixels, so the level may be off by 2 and the frequency by 2 steps
        // of the table.
        assertTrue("level " + level, Math.abs(level - 660) <= 2);
        assertTrue("freq " + freq, Math.abs(ManageUtil.GetEQFreqIndex(freq) - ManageUtil.GetEQFreqIndex(1000)) <= 2);
        assertEquals(600, Data.receive_ouput[0].EQ[8].level);   // the other bands stay
        // Output 2 is checked on level only.
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][0], 9 * 8 + 2) == level && StandInAmplifier.get16(amp.out[0][0], 9 * 8) == freq
                && StandInAmplifier.get16(amp.out[0][1], 9 * 8 + 2) == level, 10000);

        // Selects the high-pass for the next drag.
        host.tap(manual.findViewById(R.id.high_freq).findViewById(R.id.id_btn_freq));
        float hp = curve.DocToWidthF(100, frameWidth).floatValue();
        // Starts 30 px right of 100 Hz so the move passes the touch slop.
        host.drag(curve, hp + 30, y, hp, y);          // the high-pass to where the curve draws 100 Hz
        int hz = Data.receive_ouput[0].h_freq;
        assertTrue("high-pass " + hz, Math.abs(ManageUtil.GetEQFreqIndex(hz) - ManageUtil.GetEQFreqIndex(100)) <= 2);
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][0], 256) == hz, 10000);

        host.tap(manual.findViewById(R.id.low_freq).findViewById(R.id.id_btn_oct));
        // The slope dialog has to be shown before it can be looked up in the EQ activity.
        host.idle();
        host.tap(host.inDialog(manual, "oct_selectDialogFragment", R.id.id_oct_5));   // 30 dB/oct
        // Checked without waiting, because the model is updated on the main thread during the tap.
        assertEquals(4, Data.receive_ouput[1].l_level);             // the linked channel follows the slope
        host.waitFor(() -> amp.out[0][0][263] == 4 && amp.out[0][1][263] == 4, 10000);
    }
}
