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
                eqFragment.onEQResetClick(fragment, view);
                return;
            case 1:
                eqFragment.showResetEQDialog(fragment, view);
                return;
            case 2:
                eqFragment.showBypassEQDialog(fragment, view);
                return;
            default:
                eqFragment.openManualEQ(fragment, view);
                return;
        }
    }
}
