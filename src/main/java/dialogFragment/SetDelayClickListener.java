/*
 * Maps a click on one of the delay dialog's step buttons to a single Delay_INC_SUB call on that
 * fragment; the clicked view is ignored.
 */
package dialogFragment;

import android.view.View;

public final class SetDelayClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final setDelayDialogFragment setDelayFragment;

    public SetDelayClickListener(setDelayDialogFragment fragment,int actionIndex) {
        this.actionIndex = actionIndex;
        setDelayFragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        // Index 0 means true (increase) and any other index means false.
        switch (actionIndex) {
            case 0: {
                setDelayFragment.Delay_INC_SUB(true);
            }
            break;
            default: {
                setDelayFragment.Delay_INC_SUB(false);
            }
            break;
        }
    }
}
