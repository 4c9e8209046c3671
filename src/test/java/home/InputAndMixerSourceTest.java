package home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

import viewFragment.homePageFragment;

/** Jobs 6 and 7: the input source and the mixer source, chosen in their dialogs from the home page. */
@RunWith(RobolectricTestRunner.class)
public class InputAndMixerSourceTest {
    @Test
    public void theChosenSourcesReachTheAmplifier() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        homePageFragment page = host.page(homePageFragment.class);

        host.tap(page, R.id.id_inputsource);
        host.tapDialog("type_slectDialogFragment", R.id.id_oct_4);   // optical
        host.waitFor(() -> amp.sys90[0] == 3, 10000);
        // The label is read only after this pause, so a status reply that reverted the choice
        // would fail the assert.
        host.settle(500);   // the status polls keep the choice
        assertEquals("Optical", ((TextView) host.in(page, R.id.id_inputsource)).getText().toString());

        host.tap(page, R.id.id_mixer_inputsource);
        host.tapDialog("type_slectDialogFragment", R.id.id_close);
        host.waitFor(() -> amp.sys97[0] == 1, 10000);
        assertEquals("Off", ((TextView) host.in(page, R.id.id_mixer_inputsource)).getText().toString());
    }
}
