package rules;

import static org.junit.Assert.assertEquals;

import dataGeneral.ManageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ManageUtil's frequency grid indexes. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyGridTest {

    @Test
    public void frequenciesFindTheirPlaceOnThe241PointGrid() {
        assertEquals(0, ManageUtil.GetEQFreqIndex(20));
        assertEquals(136, ManageUtil.GetEQFreqIndex(1000));
        assertEquals(240, ManageUtil.GetEQFreqIndex(20000));
        // GetEQFreqIndex rounds to the nearest grid point: 1020 is 20 Hz from 1000 but 9 Hz from
        // 1029.
        assertEquals(137, ManageUtil.GetEQFreqIndex(1020)); // the nearer of 1000 and 1029
        // GetFreqIndex takes the grid point at or above the frequency and clamps anything under 20
        // Hz to index 0.
        assertEquals(136, ManageUtil.GetFreqIndex(990)); // the step above a frequency between two
        assertEquals(137, ManageUtil.GetFreqIndex(1010));
        assertEquals(240, ManageUtil.GetFreqIndex(20000));
        assertEquals(0, ManageUtil.GetFreqIndex(10)); // below the grid
    }
}
