/*
 * Routes a view click to one static handler chosen by the integer kind given at construction,
 * passing the stored target and the clicked view. Kind 0 goes to delayGroupLinkActivity, 1 to
 * audioLinkFragment, 2 to effectSaveDialogFragment, and any other value to channelDelayFragment.
 * The target must be an instance of the class that its kind casts to.
 */
package activity;

import android.view.View;

import dialogFragment.audioLinkFragment;
import dialogFragment.effectSaveDialogFragment;

import viewFragment.channelDelayFragment;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; a mismatched target is not detected here but throws
     * ClassCastException on the first click.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                delayGroupLinkActivity.handleBackClick((delayGroupLinkActivity) target, view);
                break;
            case 1:
                audioLinkFragment.onEffectButtonClick((audioLinkFragment) target, view);
                break;
            case 2:
                effectSaveDialogFragment.onPasswordCheckChanged((effectSaveDialogFragment) target, view);
                break;
            // Catches every kind other than 0, 1 and 2, including 3 and negative values.
            default:
                channelDelayFragment.handleViewClick((channelDelayFragment) target, view);
                break;
        }
    }
}
