package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import DataStructure.Data;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.homePageFragment;

/** Job 5: the master volume by +/- (a hold repeats), the volume keys and the circle, and mute; each reaches the
 * amplifier and the home page shows it. */
@RunWith(RobolectricTestRunner.class)
public class VolumeAndMuteTest {
    @Test
    public void volumeAndMuteReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        homePageFragment page = host.page(homePageFragment.class);

        host.tap(page, R.id.id_b_inc);
        host.waitFor(() -> StandInAmplifier.get16(amp.sys90, 2) == 67, 10000);
        // One step up gives 67, and the label shows 33.5, which is 67 halved.
        assertEquals("33.5", ((TextView) host.in(page, R.id.id_txt_vol)).getText().toString());

        host.hold(host.in(page, R.id.id_b_inc), 1000);   // held: it repeats every 100 ms
        int held = Data.receive_sys.main_vol;
        // The 1000 ms hold must add at least four steps beyond the first tap's 67.
        assertTrue("a hold repeats: " + held, held >= 67 + 4);
        host.waitFor(() -> StandInAmplifier.get16(amp.sys90, 2) == held, 10000);

        host.home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        host.waitFor(() -> StandInAmplifier.get16(amp.sys90, 2) == held - 1, 10000);

        View circle = host.in(page, R.id.id_sb_vol);
        float cx = circle.getWidth() / 2f, cy = circle.getHeight() / 2f, r = circle.getHeight() / 4f;
        // Four points on a quarter-radius circle round the centre, from the top clockwise through
        // about 20, 40 and 60 degrees, using the sines and cosines of those angles scaled by r.
        host.drag(circle, cx, cy - r, cx + r * 0.34f, cy - r * 0.94f, cx + r * 0.64f, cy - r * 0.77f, cx + r * 0.87f, cy - r * 0.5f);
        int turned = Data.receive_sys.main_vol;
        assertNotEquals(held - 1, turned);
        host.waitFor(() -> StandInAmplifier.get16(amp.sys90, 2) == turned, 10000);
        float[] slow = new float[62];                   // a slow turn of 30 degrees, one a move, goes no further
        for (int i = 0; i < 31; i++) {                  // than one quick move of 30 degrees (14 steps)
            // Angles fall from 150 to 120 degrees in one-degree moves; the minus on y turns screen
            // coordinates upward, so this is a clockwise turn on screen.
            double angle = Math.toRadians(150 - i);
            slow[2 * i] = cx + r * (float) Math.cos(angle);
            slow[2 * i + 1] = cy - r * (float) Math.sin(angle);
        }
        host.drag(circle, slow);
        int slowTurn = Data.receive_sys.main_vol - turned;
        // The slow turn must raise the volume by 1 to 14 steps, 14 being what one quick 30 degree
        // move gives.
        assertTrue("a slow turn: " + slowTurn, slowTurn > 0 && slowTurn <= 14);

        host.tap(page, R.id.id_ly_mute);
        // The first tap must leave sys90[5] at 0 and the second must bring it back to 1.
        host.waitFor(() -> amp.sys90[5] == 0, 10000);
        host.tap(page, R.id.id_ly_mute);
        host.waitFor(() -> amp.sys90[5] == 1, 10000);
    }
}
