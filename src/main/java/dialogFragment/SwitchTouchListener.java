/*
 * Each instance routes every touch on its view to one static handler chosen by the mode given at
 * construction, and reports that handler's result as whether the touch was consumed.
 */
package dialogFragment;

import android.view.MotionEvent;
import android.view.View;

import viewFragment.AmpDelayFragment;
import viewFragment.input_eqFragment;
import viewFragment.ouputFreqFragment;
import viewFragment.ouputMixerFragment;

// 按 mode 把触摸事件分派给各页面的处理方法
public final class SwitchTouchListener implements View.OnTouchListener {

    public final int mode;
    public SwitchTouchListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // The handler's boolean passes straight back to Android, where true marks the touch as
        // consumed.
        switch (this.mode) {
            case 0:
                return csssourceSelectDialogfragment.preventParentIntercept(view, event);
            case 1:
                return AmpDelayFragment.disallowParentIntercept(view, event);
            case 2:
                return input_eqFragment.disallowParentIntercept(view, event);
            case 3:
                return ouputFreqFragment.interceptTouch(view, event);
        }
        // Any mode outside 0 to 3, negative values included, falls through to the mixer handler.
        return ouputMixerFragment.disallowParentIntercept(view, event);
    }
}
