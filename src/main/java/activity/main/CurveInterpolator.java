/*
 * Plays two roles. As a BlechangeFragment callback it passes the flag to
 * homeScreenActivity.invokeOnBleChanged. As an Interpolator it evaluates one of the Transition
 * easing curves.
 */
package activity.main;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import dialogFragment.BlechangeFragment;

public final class CurveInterpolator implements BlechangeFragment.onclick, Interpolator {
    public final int curve;

    @Override
    public final void setBoolFlag(boolean flag) {
        homeScreenActivity.invokeOnBleChanged(flag);
    }

    public CurveInterpolator(int i) {
        this.curve = i;
    }

    /**
     * Any index outside 1 to 6, such as 9 or -1, falls back to curve 0.
     */
    @Override
    public final float getInterpolation(float f) {
        // picks the easing curve by its index
        return Transition.getInterpolator(curve >= 1 && curve <= 6 ? curve : 0, null).getInterpolation(f);
    }
}
