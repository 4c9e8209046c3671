package viewFragment;

import android.view.View;

// Dispatches click events to input_eqFragment by selector.
public final class EqClickDispatcher implements View.OnClickListener {
    public final input_eqFragment fragment;
    public final int selector;

    public EqClickDispatcher(input_eqFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                input_eqFragment.onGainClick(fragment, v);
                return;
            case 1:
                input_eqFragment.onModeClick(fragment, v);
                return;
            case 2:
                input_eqFragment.onFreqClick(fragment, v);
                return;
            case 3:
                input_eqFragment.onEqResetClick(fragment, v);
                return;
            case 4:
                input_eqFragment.onFreshenClick(fragment, v);
                return;
            case 5:
                input_eqFragment.onResetClick(fragment, v);
                return;
            case 6:
                input_eqFragment.onRecoverClick(fragment, v);
                return;
            case 7:
                input_eqFragment.onManualEqClick(fragment, v);
                return;
            case 8:
                input_eqFragment.onChannelClick(fragment, v);
                return;
            case 9:
                input_eqFragment.onPhaseClick(fragment, v);
                return;
            default:
                input_eqFragment.onLinkClick(fragment, v);
                return;
        }
    }
}
