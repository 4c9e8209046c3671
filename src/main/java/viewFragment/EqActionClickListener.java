/*
 * Routes clicks from several equalizer views to one eqFragment. The integer action code fixed at
 * construction chooses the handler, so one listener class can serve several buttons.
 */
package viewFragment;

import android.view.View;

public final class EqActionClickListener implements View.OnClickListener {
    private final int action;
    private final eqFragment fragment;

    public EqActionClickListener(eqFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                fragment.onEQResetClick(view);
                return;
            case 1:
                fragment.showResetEQDialog(view);
                return;
            case 2:
                fragment.showBypassEQDialog(view);
                return;
            // Any code other than 0, 1 or 2, negative values included, opens the manual equalizer.
            default:
                fragment.openManualEQ(view);
                return;
        }
    }
}
