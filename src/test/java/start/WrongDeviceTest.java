package start;

import static org.junit.Assert.assertFalse;

import app.AppHost;

import bt.SendDataCommon;

import comon.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInAmplifier;

/** A device whose version string is not this app's: the app asks again, gives up, and never syncs. */
@RunWith(RobolectricTestRunner.class)
public class WrongDeviceTest {
    @Test
    public void aDeviceOfAnotherModelIsNeverSynced() {
        AppHost host = AppHost.start();
        host.amplifier.version = "JCHL-M99-X-V1.00";
        host.chooseAmplifier();
        // The app retries the version read at least five times before giving up. The wait covers
        // both conditions, so the asserts run after the retries end.
        host.waitFor(() -> host.amplifier.count(StandInAmplifier.READ, StandInAmplifier.SYSTEM, 0x88) >= 5 && !SendDataCommon.connect, 20000);
        // A refused device must leave both the sync flag and the device-correct flag false.
        assertFalse(Common.synchronousSign);
        assertFalse(SendDataCommon.DeviceCorrect);
    }
}
