/*
 * Serves as the click callback for both the filter and the octave selection dialogs, forwarding
 * the picked position and flag to manualEQActivity; kind 0 selects the high-pass filter handler.
 */
package activity;

import dialogFragment.filterSelectDialogFragment;
import dialogFragment.octSelectDialogFragment;

public final class ManualEqDialogListener implements filterSelectDialogFragment.SetOnClickDialogListener, octSelectDialogFragment.SetOnClickDialogListener {

    public final int kind;
    public final manualEQActivity target;

    public ManualEqDialogListener(manualEQActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClickDialogListener(int position, boolean z) {
        switch (kind) {
            case 0:
                manualEQActivity.onHighPassFilterChosen(target, position, z);
                break;
            // Every kind other than 0 lands here, so both dialog interfaces share this one
            // fallback target.
            default:
                manualEQActivity.onHighPassSlopeChosen(target, position, z);
                break;
        }
    }
}
