/*
 * Opens the output page for index 0 without connecting, picks a filter and a slope from their
 * dialogs and checks that Data.receive_ouput[0] takes each value. It then pins both crossover
 * frequencies to 1000 to show that the frequency dialog refuses a step that would cross them.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import DataStructure.Data;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewFragment.ouputFreqFragment;

/** The output page's filter, slope and frequency dialogs: the choice comes back to the page, and the crossover keeps
 * its high-pass at or under its low-pass. */
@RunWith(RobolectricTestRunner.class)
public class CrossoverDialogsTest {
    @Test
    public void dialogsReturnTheChoiceAndKeepTheHighPassUnderTheLowPass() {
        AppHost host = AppHost.start();
        host.tab(1);
        ouputFreqFragment page = host.page(ouputFreqFragment.class);
        host.tap(page, R.id.id_b_channel10_0);

        host.tap(page, R.id.id_btn_high_fiter);
        host.tapDialog("filterDialog", R.id.id_filter_3);
        // The stored value is the dialog id's digit minus one, as id_oct_9 giving 8 below also
        // shows.
        assertEquals(2, Data.receive_ouput[0].h_filter);   // Butterworth
        assertFalse(host.dialogShowing("filterDialog"));
        host.tap(page, R.id.id_btn_low_oct);
        host.tapDialog("otcDialog", R.id.id_oct_9);
        assertEquals(8, Data.receive_ouput[0].l_level);    // off

        // Setting both frequencies to 1000 directly in Data leaves no room between them, so any
        // step across is refused.
        Data.receive_ouput[0].h_freq = 1000;
        Data.receive_ouput[0].l_freq = 1000;
        host.tap(page, R.id.id_btn_high_freq);
        host.tapDialog("setFreqDialogFragment", R.id.id_b_freq_inc);
        assertEquals(1000, Data.receive_ouput[0].h_freq);  // refused: above the low-pass
        host.tapDialog("setFreqDialogFragment", R.id.id_b_freq_sub);
        assertEquals(999, Data.receive_ouput[0].h_freq);
        // Exit closes the dialog, so the low-pass frequency can open its own.
        host.tapDialog("setFreqDialogFragment", R.id.id_dialog_exit);

        host.tap(page, R.id.id_btn_low_freq);
        host.tapDialog("setFreqDialogFragment", R.id.id_b_freq_sub);
        // The first − takes the low-pass from 1000 to 999, equal to the high-pass and allowed; the
        // second would go below it and is refused.
        host.tapDialog("setFreqDialogFragment", R.id.id_b_freq_sub);
        assertEquals(999, Data.receive_ouput[0].l_freq);   // refused: below the high-pass
    }
}
