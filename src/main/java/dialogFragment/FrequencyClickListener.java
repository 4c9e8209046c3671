/*
 * Forwards a click from one of the frequency dialog's step buttons to the fragment's static
 * handlers, passing along both the fragment and the clicked view.
 */
package dialogFragment;

import android.view.View;

public final class FrequencyClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final frequencySettingDialogFragment frequencySettingFragment;

    public FrequencyClickListener(frequencySettingDialogFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        frequencySettingFragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        // Only index 0 increments. 1 or any other value, negatives included, falls to the
        // decrement handler.
        switch (actionIndex) {
            case 0: {
                frequencySettingDialogFragment.onIncClick(frequencySettingFragment, v);
            }
            break;
            default: {
                frequencySettingDialogFragment.onSubClick(frequencySettingFragment, v);
            }
            break;
        }
    }
}
