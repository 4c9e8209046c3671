package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DataStructure.Data;

import android.widget.TextView;

import app.AppHost;

import bt.SendDataCommon;

import com.cyvotra.hy.R;
import com.polidea.rxandroidble3.RxBleClient;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInAmplifier;

/** The connection's error paths: no amplifier in range, a damaged reply sent again, an amplifier that stops answering;
 * and a live link that outlasts the connection's timeout. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionFailuresTest {
    @Test
    public void theAppRecoversOrShowsDisconnected() {
        // The handler must be installed before start() so that the connection's timeouts use this
        // clock. Its time moves only through advanceTimeBy.
        TestScheduler clock = new TestScheduler();      // the connection's timeouts run on this clock
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AppHost host = AppHost.start();
        StandInAmplifier amp = host.amplifier;

        // Registering null leaves nothing at the address, so the connect attempt fails and a
        // "Disconnected" toast follows.
        RxBleClient.register(AppHost.ADDRESS, null);
        host.chooseAmplifier();
        host.waitFor(() -> "Disconnected".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
        assertFalse(SendDataCommon.connect);

        RxBleClient.register(AppHost.ADDRESS, amp);
        host.click(R.id.id_btn_conected);
        host.connect();
        // Six hours pass on the scheduler, yet the link stays up, so the connection timeout must
        // not cut an established link.
        clock.advanceTimeBy(6, TimeUnit.HOURS);         // a live link stays up however long it lasts
        host.settle(500);
        assertTrue(SendDataCommon.connect);
        // The version is read exactly once during this connection.
        assertEquals(1, amp.count(StandInAmplifier.READ, StandInAmplifier.SYSTEM, 0x88));
        amp.damageReplyTo(StandInAmplifier.WRITE, StandInAmplifier.SYSTEM, 0x90);
        Data.receive_sys.main_vol = 80;
        // The damaged ack to the 0x90 write makes the app send that write again. The second copy
        // lands, giving two writes and volume 80 stored.
        host.waitFor(() -> amp.count(StandInAmplifier.WRITE, StandInAmplifier.SYSTEM, 0x90) == 2, 10000);   // sent again
        assertEquals(80, StandInAmplifier.get16(amp.sys90, 2));
        assertTrue(SendDataCommon.connect);

        amp.setAnswering(false);
        // With no answers coming back, the app must drop the connection by itself within 15 s.
        host.waitFor(() -> !SendDataCommon.connect, 15000);
        assertEquals("Disconnected", ((TextView) host.view(R.id.id_btn_conected)).getText().toString());
    }
}
