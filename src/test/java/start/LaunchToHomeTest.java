package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import app.AppHost;

import com.cyvotra.hy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import viewFragment.homePageFragment;
import viewFragment.outputViewPageFragment;

/** Job 1: the splash opens the home screen with its home page; the permissions granted, the device list opens; a tab
 * shows its page and lights its icon. */
@RunWith(RobolectricTestRunner.class)
public class LaunchToHomeTest {
    @Test
    public void theSplashOpensTheHomePageAndTheTabsSwitchPages() {
        AppHost host = AppHost.start();
        assertTrue(host.page(homePageFragment.class).isVisible());
        assertFalse(host.page(outputViewPageFragment.class).isVisible());
        // Icons are compared by the resource the drawable was created from: the pressed image for
        // the shown tab.
        assertEquals(R.mipmap.home_press, shadowOf(((ImageView) host.view(R.id.id_iv_item_img_0)).getDrawable()).getCreatedFromResId());
        host.openDeviceList();   // what the app started once the permissions were granted

        host.tab(1);
        assertTrue(host.page(outputViewPageFragment.class).isVisible());
        assertFalse(host.page(homePageFragment.class).isVisible());
        assertEquals(R.mipmap.output_press, shadowOf(((ImageView) host.view(R.id.id_iv_item_img_1)).getDrawable()).getCreatedFromResId());
        // Leaving a tab puts its icon back to the normal image.
        assertEquals(R.mipmap.home_normal, shadowOf(((ImageView) host.view(R.id.id_iv_item_img_0)).getDrawable()).getCreatedFromResId());
    }
}
