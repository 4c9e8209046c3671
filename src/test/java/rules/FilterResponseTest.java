/*
 * Checks the dB curves EQAlgorithmUtil computes for high- and low-pass filters at fixed points of
 * the 241-point grid: the loss at the corner, the level a decade away, and a flat curve when the
 * filter is off. crossover sets the same frequency, filter and slope on both sides, so one
 * Output_Data serves both UpdateHPF and UpdateLPF.
 */
package rules;

import static org.junit.Assert.assertEquals;

import DataStructure.Input_Data;
import DataStructure.Output_Data;

import dataGeneral.EQAlgorithmUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crossover curves the EQ pages draw: EQAlgorithmUtil over BiquadCalc's parts of H(e^jw) and EQflag's grid. */
@RunWith(RobolectricTestRunner.class)
public class FilterResponseTest {
    private static final int AT_1K = 136; // EQflag.FREQ241[136] = 1000 Hz

    /**
     * The slope goes into h_level and l_level; as the tests below use it, 0 gives the 6 dB slope,
     * 1 the 12 dB one, and 8 turns the filter off.
     */
    private static Output_Data crossover(int freq, int filter, int slope) {
        Output_Data data = new Output_Data();
        data.h_freq = freq;
        data.h_filter = filter;
        data.h_level = slope;
        data.l_freq = freq;
        data.l_filter = filter;
        data.l_level = slope;
        return data;
    }

    @Test
    public void linkwitzRileyIsSixDbDownAtItsFrequencyAndButterworthThree() {
        double[] lr = EQAlgorithmUtil.UpdateHPF(crossover(1000, 0, 1));
        double[] bw = EQAlgorithmUtil.UpdateHPF(crossover(1000, 2, 1));
        // A second-order Butterworth is 3.01 dB down at its corner; the Linkwitz-Riley curve,
        // filter 0, must be twice that.
        assertEquals(-6.02, lr[AT_1K], 0.1);
        assertEquals(-3.01, bw[AT_1K], 0.1);
    }

    @Test
    public void twelveDbSlopesFallFortyDbADecadeAwayAndPassTheOtherSide() {
        double[] hp = EQAlgorithmUtil.UpdateHPF(crossover(1000, 0, 1));
        double[] lp = EQAlgorithmUtil.UpdateLPF(crossover(1000, 0, 1));
        // Both indexes are 80 steps from index 136, and 240 steps over three decades makes 80
        // steps a decade, so a 12 dB/octave slope reaches about -40 dB at each.
        int at100 = 56; // 100 Hz
        int at10k = 216; // 10 kHz
        assertEquals(-40, hp[at100], 1.5);
        assertEquals(0, hp[at10k], 0.1);
        assertEquals(-40, lp[at10k], 1.5);
        assertEquals(0, lp[at100], 0.1);
    }

    @Test
    public void sixDbSlopesFallTwentyDbADecadeOnOutputsAndInputs() {
        Input_Data input = new Input_Data();
        input.h_freq = input.l_freq = 1000;
        input.h_level = input.l_level = 0;
        input.h_filter = input.l_filter = 0;
        // Each array pairs an output curve with an input curve built from the same settings, so
        // one loop checks both paths.
        double[][] highPasses = {EQAlgorithmUtil.UpdateHPF(crossover(1000, 0, 0)), EQAlgorithmUtil.UpdateInputHPF(input)};
        double[][] lowPasses = {EQAlgorithmUtil.UpdateLPF(crossover(1000, 0, 0)), EQAlgorithmUtil.UpdateInputLPF(input)};
        for (double[] hp : highPasses) {
            assertEquals(-3.01, hp[AT_1K], 0.1);
            assertEquals(-20, hp[56], 1);  // 100 Hz
        }
        for (double[] lp : lowPasses) {
            assertEquals(-3.01, lp[AT_1K], 0.1);
            assertEquals(-20, lp[216], 1); // 10 kHz
        }
    }

    @Test
    public void aFilterSwitchedOffDrawsFlat() {
        // Slope 8 turns the filter off, and every grid point must then be exactly 0 dB, with delta
        // 0.
        double[] off = EQAlgorithmUtil.UpdateHPF(crossover(1000, 0, 8));
        for (double db : off) assertEquals(0, db, 0);
    }
}
