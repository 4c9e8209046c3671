package activity.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;

/**
 * Small shared helpers: the parts of a biquad's response at e^{jw}, and the Bundle, text and string helpers the pages use.
 */
public final class BiquadCalc {
    private BiquadCalc() {
    }

    /** x + k*cos(w): adds the real part of k*e^{+-jw} to x */
    public static double realPart(double w, double k, double x) {
        return x + k * Math.cos(w);
    }

    /** x - k*sin(w): adds the imaginary part of k*e^{-jw} to x */
    public static double imagPart(double w, double k, double x) {
        return x - k * Math.sin(w);
    }

    public static Bundle createIntBundle(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static Bundle newIntBundle(int value, String key) {
        return createIntBundle(value, key);
    }

    public static Bundle createBundle(int value, String key) {
        return createIntBundle(value, key);
    }

    public static Bundle createDataTypeBundle(int value, String key) {
        return createIntBundle(value, key);
    }

    public static void setButtonText(Resources res, int strId, Button button) {
        button.setText(res.getString(strId));
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder toBuilder(String s) {
        return new StringBuilder(s);
    }
}
