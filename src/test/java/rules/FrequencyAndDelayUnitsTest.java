package rules;

import static org.junit.Assert.assertEquals;

import dataGeneral.ManageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ManageUtil's frequency grid indexes and the delay shown in cm, ms and inch (48 samples a millisecond). */
@RunWith(RobolectricTestRunner.class)
public class FrequencyAndDelayUnitsTest {

    @Test
    public void frequenciesFindTheirPlaceOnThe241PointGrid() {
        assertEquals(0, ManageUtil.GetEQFreqIndex(20));
        assertEquals(136, ManageUtil.GetEQFreqIndex(1000));
        assertEquals(240, ManageUtil.GetEQFreqIndex(20000));
        assertEquals(137, ManageUtil.GetEQFreqIndex(1020)); // the nearer of 1000 and 1029
        assertEquals(136, ManageUtil.GetFreqIndex(990)); // the step above a frequency between two
        assertEquals(137, ManageUtil.GetFreqIndex(1010));
        assertEquals(240, ManageUtil.GetFreqIndex(20000));
        assertEquals(0, ManageUtil.GetFreqIndex(10)); // below the grid
    }

    @Test
    public void aDelayIsShownInTheChosenUnit() {
        assertEquals("35", ManageUtil.ConvertDelay(1, 48));
        assertEquals("1.000", ManageUtil.ConvertDelay(2, 48));
        assertEquals("14", ManageUtil.ConvertDelay(3, 48));
        assertEquals("20.000", ManageUtil.ConvertDelay(2, 960));
        assertEquals("0", ManageUtil.ConvertDelay(1, 0));
    }
}
