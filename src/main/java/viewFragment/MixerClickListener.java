/*
 * Sends a mixer view's clicks to one of four handlers on the output mixer fragment, chosen by an
 * integer given at construction.
 */
package viewFragment;

import android.view.View;

public final class MixerClickListener implements View.OnClickListener
{
    public final ouputMixerFragment fragment;
    public final int selector;

    public MixerClickListener(ouputMixerFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (selector) {
            case (0):
                fragment.stepMixerDownFromView(view);
                return;
            case (1):
                fragment.stepMixerUpFromView(view);
                return;
            case (2):
                fragment.onOutputChannelClick(view);
                return;
            // Selector 3 and any value other than 0, 1 or 2 end here and toggle phase.
            default:
                fragment.togglePhaseFromView(view);
        }
    }
}
