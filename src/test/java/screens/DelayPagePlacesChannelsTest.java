package screens;

import static org.junit.Assert.assertEquals;

import DataStructure.Data;

import android.view.View;
import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import comon.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewFragment.channelDelayFragment;

/** Bottom tab 2 places each output at its speaker type's position and shows its delay in the chosen unit. */
@RunWith(RobolectricTestRunner.class)
public class DelayPagePlacesChannelsTest {
    @Test
    public void eachChannelStandsAtItsSpeakerWithItsDelayInTheChosenUnit() {
        AppHost host = AppHost.start();
        // Delay counts 48 units per millisecond: 48 shows as "1.000" ms and 960 as "20.000" ms.
        Data.receive_ouput[0].delay = 48;      // channel 1 is type 4, a front-left mid-high
        Data.receive_ouput[10].delay = 960;    // channel 11 is type 22, the subwoofer
        host.tab(2);
        channelDelayFragment page = host.page(channelDelayFragment.class);

        assertEquals(View.VISIBLE, host.in(page, R.id.id_ly_horn_2_4_5_6).getVisibility());
        assertEquals(Common.outputName[0], ((TextView) host.in(page, R.id.id_b_horn_2_4_5_6)).getText().toString());
        assertEquals(Common.outputName[10], ((TextView) host.in(page, R.id.id_b_horn_22)).getText().toString());
        // An unused position is INVISIBLE, not GONE, so it still holds its place in the layout.
        assertEquals(View.INVISIBLE, host.in(page, R.id.id_ly_horn_1).getVisibility()); // no channel is a type 1

        assertEquals("1.000", ((TextView) host.in(page, R.id.id_txt_2_4_5_6)).getText().toString());
        assertEquals("20.000", ((TextView) host.in(page, R.id.id_txt_22)).getText().toString());
        host.tap(page, R.id.id_b_cm);
        // The same 1 ms delay shows as 35 in centimetres and 14 in inches, with no decimals.
        assertEquals("35", ((TextView) host.in(page, R.id.id_txt_2_4_5_6)).getText().toString());
        host.tap(page, R.id.id_b_inch);
        assertEquals("14", ((TextView) host.in(page, R.id.id_txt_2_4_5_6)).getText().toString());
    }
}
