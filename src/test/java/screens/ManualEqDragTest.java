package screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import activity.manualEQActivity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.AppHost;

import com.cyvotra.hy.R;

import comon.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tool.Manual_EQ;

import viewFragment.eqFragment;

/** The manual EQ page, opened from the EQ page: a drag on the curve moves the chosen band's gain and frequency. */
@RunWith(RobolectricTestRunner.class)
public class ManualEqDragTest {
    private static void drag(Manual_EQ curve, float x, float y) {
        long now = SystemClock.uptimeMillis();
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aDragWritesTheBandsGainAndFrequency() {
        AppHost host = AppHost.start();
        host.tab(3);
        host.tap(host.page(eqFragment.class), R.id.id_b_hor_eq);
        Intent intent = shadowOf(host.home).getNextStartedActivity();
        manualEQActivity manual = Robolectric.buildActivity(manualEQActivity.class, intent).setup().get();
        Common.OutputChannel = 2;
        manual.findViewById(R.id.id_bw_5).findViewById(R.id.id_ly_manual_eq).performClick();
        Manual_EQ curve = manual.findViewById(R.id.id_manual_eq);

        drag(curve, 0, 0);   // top left: +20 dB at 20 Hz
        assertEquals(800, Data.receive_ouput[2].EQ[4].level);
        assertEquals(20, Data.receive_ouput[2].EQ[4].freq);
        drag(curve, curve.getWidth(), curve.getHeight());   // bottom right: -20 dB at 20 kHz
        assertEquals(400, Data.receive_ouput[2].EQ[4].level);
        assertEquals(20000, Data.receive_ouput[2].EQ[4].freq);
        assertEquals(20000, curve.output_data.EQ[4].freq); // the curve redraws from the band
        assertEquals(600, Data.receive_ouput[2].EQ[3].level); // the other bands stay
    }
}
