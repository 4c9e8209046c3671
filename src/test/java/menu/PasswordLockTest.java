/*
 * Sets an amplifier password from the menu and checks that, while it is locked, the EQ pages show
 * default gains instead of the model's values and the output page shows its lock button. A wrong
 * password is refused with a toast and leaves Common.Encrypt true. The right one clears the stored
 * password and brings the real gain back.
 */
package menu;

import static org.junit.Assert.assertEquals;

import DataStructure.Data;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.AppHost;

import com.cyvotra.hy.R;

import comon.Common;

import dataGeneral.ManageUtil;

import mac.Mac_hy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInAmplifier;

import viewFragment.EQManageFragment;
import viewFragment.eqFragment;
import viewFragment.input_eqFragment;
import viewFragment.outputViewPageFragment;

/** Job 30: the amplifier's password from the menu: locked, the EQ page hides the values until the right password is
 * given; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {
    /**
     * Types a password into the encrypt dialog and saves it; the dialog must already be open from
     * the menu.
     */
    private static void password(AppHost host, String password) {
        ((EditText) host.inDialog("encrypt_dialogFragment", R.id.id_et_encrypt_edit)).setText(password);
        host.tapDialog("encrypt_dialogFragment", R.id.id_b_save);
    }

    private static String gainShown(AppHost host) {
        // Reads band 1's gain label on the output EQ page.
        return ((TextView) host.in(host.page(eqFragment.class), R.id.id_llyout_eq_1).findViewById(R.id.id_tv_gain_equalizer_one_1)).getText().toString();
    }

    @Test
    public void aLockHidesTheValuesUntilTheRightPassword() {
        AppHost host = AppHost.start();
        host.connect();
        StandInAmplifier amp = host.amplifier;
        Data.receive_ouput[0].EQ[0].level = 700;
        Common.OutputChannel = 0;
        host.tab(3);
        // Level 700 is set directly, and the label must equal setEQGain(300), so the page shows
        // setEQGain of the level minus 400.
        String own = ManageUtil.setEQGain(300);
        assertEquals(own, gainShown(host));

        host.menu(R.id.expect_encrypt);
        password(host, "123456");
        // The password is read back from sys97 bytes 4 to 6, lowest first: 123456 fits in three
        // bytes as 0x40, 0xE2, 0x01.
        host.waitFor(() -> (amp.sys97[4] & 0xFF | (amp.sys97[5] & 0xFF) << 8 | (amp.sys97[6] & 0xFF) << 16) == 123456, 10000);
        // While locked, band 1 shows the default output level's gain, not the 700 set above.
        assertEquals(ManageUtil.setEQGain(Data.default_ouput[0].EQ[0].level - 400), gainShown(host));
        host.tap(host.page(EQManageFragment.class), R.id.btn_view_page_input_eq);
        TextView inputGain = host.in(host.page(input_eqFragment.class), R.id.id_llyout_eq_1).findViewById(R.id.id_tv_gain_equalizer_one_1);
        // The input page likewise shows a value built from two bytes of Mac_hy.hy_input1_data, low
        // at index 2 and high at index 3, minus 400.
        assertEquals(ManageUtil.setEQGain(Mac_hy.hy_input1_data[2] + Mac_hy.hy_input1_data[3] * 256 - 400), inputGain.getText().toString());
        host.tab(1);
        assertEquals(View.VISIBLE, host.in(host.page(outputViewPageFragment.class), R.id.id_btn_encrypt).getVisibility());
        host.tab(3);

        host.menu(R.id.expect_encrypt);
        password(host, "654321");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertEquals(true, Common.Encrypt);
        password(host, "123456");
        // The right password clears bytes 4 and 5 of sys97, and the gain from level 700 shows
        // again.
        host.waitFor(() -> amp.sys97[4] == 0 && amp.sys97[5] == 0, 10000);
        assertEquals(own, gainShown(host));
    }
}
