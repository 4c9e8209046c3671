/*
 * Routes button clicks to one of the output frequency fragment's handlers. The handler is picked
 * by an integer fixed when the listener is built, so one class can serve many buttons on that
 * screen and pass each click's view straight through.
 */
package viewFragment;

import android.view.View;

public final class FreqClickListener implements View.OnClickListener
{
    public final ouputFreqFragment fragment;
    /**
     * Chooses the handler in onClick: values 0 to 14 each name one handler, and any other value,
     * negatives included, falls to the mute-state toggle.
     */
    public final int selector;

    public FreqClickListener(ouputFreqFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Each case returns right after its call, so exactly one handler runs per click and none
        // falls through to the next.
        switch (selector) {
            case (0):
                fragment.highLevelClick(view);
                return;
            case (1):
                fragment.lowLevelClick(view);
                return;
            case (2):
                fragment.highFreqClick(view);
                return;
            case (3):
                fragment.lowFreqClick(view);
                return;
            case (4):
                fragment.showAllPassDialog(view);
                return;
            case (5):
                fragment.highFilterClick(view);
                return;
            case (6):
                fragment.lowFilterClick(view);
                return;
            case (7):
                fragment.outputTypeClick(view);
                return;
            case (8):
                fragment.resetClick(view);
                return;
            case (9):
                fragment.gainIncClick(view);
                return;
            case (10):
                fragment.gainDecClick(view);
                return;
            case (11):
                fragment.selectOutputChannel(view);
                return;
            case (12):
                fragment.polarClick(view);
                return;
            case (13):
                fragment.linkButtonClick(view);
                return;
            case (14):
                fragment.toggleMuteLayoutState(view);
                return;
            // Catches 15 and every value outside 0 to 14; for example, selector 99 or -1 also
            // toggles mute state.
            default:
                fragment.toggleMuteState(view);
        }
    }
}
