package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DataStructure.Data;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInAmplifier;

import viewFragment.AmpDelayFragment;
import viewFragment.EQManageFragment;
import viewFragment.homePageFragment;

/** Jobs 8-10: recall, save (with a name and a password) and delete the presets from the home page; a locked preset
 * refuses a save without its password, and a save needs a name. */
@RunWith(RobolectricTestRunner.class)
public class PresetsTest {
    /**
     * Reads a name as the ASCII bytes before the first zero among the first 16 of the preset's
     * entry. With no zero, all 16 are used; with a zero first, the result is empty, which the
     * delete check relies on.
     */
    private static String name(StandInAmplifier amp, int preset) {
        byte[] b = Arrays.copyOf(amp.group[preset], 16);
        int n = 0;
        while (n < 16 && b[n] != 0) n++;
        return new String(b, 0, n, StandardCharsets.US_ASCII);
    }

    /**
     * Joins bytes 16 to 19 lowest first; the 0xFF mask stops sign extension, so 123456 stored as
     * 0x40, 0xE2, 0x01, 0x00 reads back as 123456.
     */
    private static int password(StandInAmplifier amp, int preset) {
        return (amp.group[preset][16] & 0xFF) | (amp.group[preset][17] & 0xFF) << 8 | (amp.group[preset][18] & 0xFF) << 16 | (amp.group[preset][19] & 0xFF) << 24;
    }

    /**
     * Index 0 of the id array is a placeholder so preset numbers 1 to 3 index it directly. The
     * lock box is tapped only when it is unchecked, since a second tap would clear it; a null
     * password leaves the lock as it is.
     */
    private static void save(AppHost host, homePageFragment page, int preset, String name, String password) {
        host.tap(page, new int[]{0, R.id.id_user_group_1, R.id.id_user_group_2, R.id.id_user_group_3}[preset]);
        host.tapDialog("userGroupDialogFragment", R.id.id_b_store);
        ((EditText) host.inDialog("EnterAdvanceDialog", R.id.id_et_username_edit)).setText(name);
        if (password != null) {
            CheckBox lock = host.inDialog("EnterAdvanceDialog", R.id.id_userpawss);
            if (!lock.isChecked()) host.tap(lock);
            ((EditText) host.inDialog("EnterAdvanceDialog", R.id.id_et_userpawss_edit)).setText(password);
        }
        host.tapDialog("EnterAdvanceDialog", R.id.id_b_save);
    }

    @Test
    public void presetsAreRecalledSavedAndDeletedOnTheAmplifier() {
        AppHost host = AppHost.start();
        StandInAmplifier amp = host.amplifier;
        // Both seeds go in before connect, and the label assert right after connect expects Club
        // from them.
        amp.out[3][0][252] = 77;                 // preset 3: output 1 delayed, named "Club"
        System.arraycopy("Club".getBytes(StandardCharsets.US_ASCII), 0, amp.group[3], 0, 4);
        host.connect();
        homePageFragment page = host.page(homePageFragment.class);
        assertEquals("Club", ((TextView) host.in(page, R.id.id_user_group_3)).getText().toString());

        host.tap(page, R.id.id_user_group_3);
        host.tapDialog("userGroupDialogFragment", R.id.id_b_recall);
        host.waitFor(() -> AppHost.synced() && Data.receive_ouput[0].delay == 77 && amp.sys96[7] == 3, 30000);
        assertEquals(3, Data.receive_sys.SEffect);
        // Exactly one system write with code 0x9b is counted, and no write frame with 0x90 at byte
        // 8 may carry anything but 8 at byte 12.
        assertEquals(1, amp.count(StandInAmplifier.WRITE, StandInAmplifier.SYSTEM, 0x9b));   // the audio links go too
        assertTrue(amp.frames.stream().noneMatch(f -> (f[4] & 0xFF) == StandInAmplifier.WRITE && (f[8] & 0xFF) == 0x90 && f[12] != 8));

        host.tab(3);                             // input 2's delay changed on its page
        host.tap(host.page(EQManageFragment.class), R.id.btn_view_page_time_lapse);
        host.tap(host.in(host.page(AmpDelayFragment.class), R.id.id_amp_delay_2).findViewById(R.id.id_b_dialog_inc));
        // Kept so that the final recall of preset 2 can be checked against the delay it was saved
        // with.
        int inputDelay = Data.receive_input[1].delay;
        host.tab(0);
        // Set straight in Data rather than through the UI; the save must still carry 99 into
        // preset 2's block and into amp.out[0].
        Data.receive_ouput[1].delay = 99;        // the sound now, saved as preset 2 "Rock", locked by 123456
        save(host, page, 2, "Rock", "123456");
        host.waitFor(() -> AppHost.synced() && "Rock".equals(name(amp, 2)) && amp.out[2][1][252] == 99, 40000);
        assertEquals(123456, password(amp, 2));
        assertEquals(99, amp.out[0][1][252] & 0xFF);   // the live sound too

        host.waitFor(AppHost::synced, 30000);
        host.tap(page, R.id.id_user_group_1);          // preset 1 recalled, then a save over locked preset 2
        host.tapDialog("userGroupDialogFragment", R.id.id_b_recall);
        host.waitFor(() -> AppHost.synced() && amp.sys96[7] == 1, 30000);
        // Preset 2 was locked with 123456, so 000000 must be refused with a toast, and its stored
        // name must stay Rock.
        save(host, page, 2, "Jazz", "000000");
        assertEquals("Wrong password: not saved", ShadowToast.getTextOfLatestToast());
        host.settle(500);
        assertEquals("Rock", name(amp, 2));
        // A name of one space counts as no name, so neither SEffect nor preset 3's GroupPassword
        // may change.
        save(host, page, 3, " ", "654321");           // a blank name: nothing changes
        assertEquals("Enter a name for the preset", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Data.receive_sys.SEffect);
        assertEquals(0, Data.receive_sys.GroupPassword[3]);

        host.tap(page, R.id.id_user_group_3);
        host.tapDialog("userGroupDialogFragment", R.id.id_b_delete);
        host.tapDialog("userGroupDeleteDialogFragment", R.id.btn_delete);
        // Deletion empties the name bytes, and the page then falls back to the label Preset 3.
        host.waitFor(() -> name(amp, 3).isEmpty(), 10000);
        assertEquals("Preset 3", ((TextView) host.in(page, R.id.id_user_group_3)).getText().toString());

        host.tap(page, R.id.id_user_group_2);          // preset 2 recalled: its input delay comes back
        host.tapDialog("userGroupDialogFragment", R.id.id_b_recall);
        host.waitFor(() -> AppHost.synced() && amp.sys96[7] == 2, 30000);
        assertEquals(inputDelay, Data.receive_input[1].delay);
    }
}
