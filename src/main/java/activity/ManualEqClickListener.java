/*
 * Routes a View click to one of six static handlers on manualEQActivity, chosen by the kind code
 * fixed at construction, so one listener class can serve several buttons of the same activity.
 */
package activity;

import android.view.View;

public final class ManualEqClickListener implements View.OnClickListener {

    public final int kind;
    public final manualEQActivity target;

    public ManualEqClickListener(manualEQActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                manualEQActivity.onBackClick(target, view);
                break;
            case 1:
                manualEQActivity.onHighPassFilterClick(target, view);
                break;
            case 2:
                manualEQActivity.onHighPassSlopeClick(target, view);
                break;
            case 3:
                manualEQActivity.onBandClick(target, view);
                break;
            case 4:
                manualEQActivity.onHighPassFreqClick(target, view);
                break;
            // Any kind outside 0 to 4, negative values included, ends up in the low-pass frequency
            // handler.
            default:
                manualEQActivity.onLowPassFreqClick(target, view);
                break;
        }
    }
}
