/*
 * Routes view clicks to static handlers on input_eqFragment, so one listener class can serve many
 * buttons. Each instance fixes a fragment and a selector when it is built, and onClick uses that
 * selector to choose which handler gets the fragment and the clicked view.
 */
package viewFragment;

import android.view.View;

// Dispatches click events to input_eqFragment by selector.
public final class EqClickDispatcher implements View.OnClickListener {
    public final input_eqFragment fragment;
    /**
     * Chooses the handler: 0 to 9 each map to one handler, and any other value goes to the
     * link-way handler.
     */
    public final int selector;

    public EqClickDispatcher(input_eqFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The selector is final, so a given instance always calls the same handler.
        switch (selector) {
            case 0:
                input_eqFragment.changeGainLevelDialog(fragment, v);
                return;
            case 1:
                input_eqFragment.changeBandWidthDialog(fragment, v);
                return;
            case 2:
                input_eqFragment.changeFrequencyDialog(fragment, v);
                return;
            case 3:
                input_eqFragment.changeResetEQStatus(fragment, v);
                return;
            case 4:
                input_eqFragment.sendFreshenBroadcast(fragment, v);
                return;
            case 5:
                input_eqFragment.showResetEqDialog(fragment, v);
                return;
            case 6:
                input_eqFragment.showBypassEqDialog(fragment, v);
                return;
            case 7:
                input_eqFragment.openManualEQ(fragment, v);
                return;
            case 8:
                input_eqFragment.selectInputChannel(fragment, v);
                return;
            case 9:
                input_eqFragment.changeInputPhase(fragment, v);
                return;
            // Covers 10 and every other value outside 0 to 9, including negative ones.
            default:
                input_eqFragment.changeLinkWayInPopWindow(fragment, v);
                return;
        }
    }
}
