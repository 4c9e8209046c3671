package delay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import DataStructure.Data;

import activity.delayGroupLinkActivity;

import android.content.Intent;
import android.view.View;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.channelDelayFragment;

/** Job 19: delay groups; a move of one grouped channel shifts the others of its group, a channel out of its group
 * moves alone. */
@RunWith(RobolectricTestRunner.class)
public class DelayGroupsTest {
    /**
     * Maps a zero-based output index to its row view; only 0 to 2 are in the array, so a larger
     * index throws ArrayIndexOutOfBoundsException.
     */
    private static View row(delayGroupLinkActivity a, int output) {
        int[] rows = {R.id.delay_group_1, R.id.delay_group_2, R.id.delay_group_3};
        return a.findViewById(rows[output]);
    }

    @Test
    public void groupedDelaysMoveTogether() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        host.tab(2);
        host.tap(host.page(channelDelayFragment.class), R.id.id_link_group);
        // getNextStartedActivity only hands back the intent the link tap queued; Robolectric does
        // not launch it, so the activity is built from it by hand below.
        Intent intent = shadowOf(host.home).getNextStartedActivity();
        delayGroupLinkActivity groups = Robolectric.buildActivity(delayGroupLinkActivity.class, intent).setup().get();

        host.tap(row(groups, 0).findViewById(R.id.btn_delay_group_1));   // outputs 1 and 2 in group A
        host.tap(row(groups, 1).findViewById(R.id.btn_delay_group_1));
        // Five increments on output 1's row: the asserts expect 5 on both grouped outputs and 0 on
        // the third, which never joined.
        for (int i = 0; i < 5; i++) host.tap(row(groups, 0).findViewById(R.id.id_inc_inc));
        assertEquals(5, Data.receive_ouput[0].delay);
        assertEquals(5, Data.receive_ouput[1].delay);
        assertEquals(0, Data.receive_ouput[2].delay);
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][1], 252) == 5, 10000);

        // A second tap on the same group button takes the row out again, so the decrement that
        // follows moves output 1 from 5 to 4 and leaves output 2 at 5.
        host.tap(row(groups, 1).findViewById(R.id.btn_delay_group_1));   // output 2 out of the group
        host.tap(row(groups, 0).findViewById(R.id.id_sub_sub));
        assertEquals(4, Data.receive_ouput[0].delay);
        assertEquals(5, Data.receive_ouput[1].delay);
        host.waitFor(() -> StandInAmplifier.get16(amp.out[0][0], 252) == 4, 10000);

        host.tap(groups.findViewById(R.id.back));
        assertTrue(groups.isFinishing());
    }
}
