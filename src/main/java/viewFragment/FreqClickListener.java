package viewFragment;

import android.view.View;

public final class FreqClickListener implements View.OnClickListener
{
    public final ouputFreqFragment fragment;
    public final int selector;

    public FreqClickListener(ouputFreqFragment fragment, int selector)
    {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        switch (selector) {
            case (0):
                fragment.onHighLevelClick(view);
                return;
            case (1):
                fragment.onLowLevelClick(view);
                return;
            case (2):
                fragment.onHighFreqClick(view);
                return;
            case (3):
                fragment.onLowFreqClick(view);
                return;
            case (4):
                fragment.onAllPassClick(view);
                return;
            case (5):
                fragment.onHighFilterClick(view);
                return;
            case (6):
                fragment.onLowFilterClick(view);
                return;
            case (7):
                fragment.onOutputTypeClick(view);
                return;
            case (8):
                fragment.onResetClick(view);
                return;
            case (9):
                fragment.onGainIncClick(view);
                return;
            case (10):
                fragment.onGainDecClick(view);
                return;
            case (11):
                fragment.onOutputChannelClick(view);
                return;
            case (12):
                fragment.onPolarClick(view);
                return;
            case (13):
                fragment.onLinkButtonClick(view);
                return;
            case (14):
                fragment.onMuteLayoutClick(view);
                return;
            default:
                fragment.toggleMute(view);
        }
    }
}
