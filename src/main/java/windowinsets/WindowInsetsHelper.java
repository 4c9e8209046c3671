/*
 * Static wrappers around platform APIs for window-inset animations and SDK extension versions. The
 * APIs they call exist only from API level 30 (R) onward, so callers must check the device level
 * first.
 */
package windowinsets;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static int getSdkExtensionVersion() {
        // Reports the extension level installed for the R platform release.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation.Bounds createBounds(
            Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(
            int typeMask, Interpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Calling it does nothing beyond causing the JVM to load and initialize this class.
     */
    public static void ensureLoaded() {
        // Intentionally empty.
    }
}
