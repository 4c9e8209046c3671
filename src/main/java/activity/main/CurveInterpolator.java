package activity.main;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import dialogFragment.BlechangeFragment;

public final class CurveInterpolator implements BlechangeFragment.onclick, Interpolator {
    public final int curve;

    @Override
    public final void setBoolFlag(boolean flag) {
        homeScreenActivity.invokeLambdaSetBle(flag);
    }

    public CurveInterpolator(int i) {
        this.curve = i;
    }

    @Override
    public final float getInterpolation(float f) {
        // picks the easing curve by its index
        switch (this.curve) {
            case 1:
                return Transition.a(f);
            case 2:
                return Transition.h(f);
            case 3:
                return Transition.f(f);
            case 4:
                return Transition.e(f);
            case 5:
                return Transition.c(f);
            case 6:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }
}
