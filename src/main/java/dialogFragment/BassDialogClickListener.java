/*
 * Routes taps from the bass dialog's buttons to the matching static entry point on
 * set_dynamic_bassDialogfragment, chosen by the action code fixed at construction; the fragment's
 * initClick hands out codes 0 to 7.
 */
package dialogFragment;

import android.view.View;

public final class BassDialogClickListener implements View.OnClickListener{
    public final set_dynamic_bassDialogfragment fragment;
    public final int action;

    public BassDialogClickListener(set_dynamic_bassDialogfragment f,int action) {
        fragment = f;
        this.action = action;
    }


    @Override
    public final void onClick(View paramView) {
        switch (action) {
            // Any code outside 0 to 6 lands here, which is how the frequency-increase button,
            // built with code 7, reaches onFreqIncClick.
            default:
                set_dynamic_bassDialogfragment.onFreqIncClick(
                        fragment, paramView);
                return;
            case 0:
                set_dynamic_bassDialogfragment.onFreqDecClick(
                        fragment, paramView);
                return;
            case 1:
                set_dynamic_bassDialogfragment.onThresholdIncClick(
                        fragment, paramView);
                return;
            case 2:
                set_dynamic_bassDialogfragment.onThresholdDecClick(
                        fragment, paramView);
                return;
            case 3:
                set_dynamic_bassDialogfragment.onQIncClick(
                        fragment, paramView);
                return;
            case 4:
                set_dynamic_bassDialogfragment.onQDecClick(
                        fragment, paramView);
                return;
            case 5:
                set_dynamic_bassDialogfragment.onPassTypeClick(
                        fragment, paramView);
                return;
            // Code 6 belongs to the exit button; it is the last case, so no return is needed after
            // it.
            case 6:
                set_dynamic_bassDialogfragment.onCancelClick(
                        fragment, paramView);
        }
    }
}
