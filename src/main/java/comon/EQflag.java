package comon;

/**
 * The EQ tables: the 241-point frequency grid and the Q of each bandwidth step.
 */
public class EQflag {
    /** 241 frequencies, 1/24 octave apart from 20 Hz to 20 kHz: 20 * 1000^(i/240); every 8th one is a nominal third-octave band */
    public static final float[] FREQ241 = new float[241];
    /** Q of bandwidth step i, N = 0.05 + 0.01 * i octaves: 2^(N/2) / (2^N - 1) */
    public static final float[] EQ_BW = new float[Common.EQ_BW_MAX + 5];

    private static final float[] THIRD_OCTAVES = {20, 25, 32, 40, 50, 63, 80, 100, 125, 160, 200, 250, 315, 400, 500, 630,
            800, 1000, 1250, 1600, 2000, 2500, 3150, 4000, 5000, 6300, 8000, 10000, 12500, 16000, 20000};

    static {
        for (int i = 0; i < FREQ241.length; i++) {
            FREQ241[i] = (i % 8 == 0) ? THIRD_OCTAVES[i / 8] : (float) (20 * Math.pow(1000, i / 240.0));
        }
        for (int i = 0; i < EQ_BW.length; i++) {
            double n = 0.05 + 0.01 * i;
            EQ_BW[i] = (float) (Math.pow(2, n / 2) / (Math.pow(2, n) - 1));
        }
    }
}
