/*
 * Adapts three callbacks onto static homePageFragment handlers for one fragment: CircleLineView
 * progress changes, LongClickButton repeat ticks while held, and typeSelectDialogFragment
 * selections. Only the repeat callback looks at kind; the progress and dialog callbacks ignore it.
 */
package viewFragment;

import dialogFragment.typeSelectDialogFragment;

import tool.CircleLineView;
import tool.LongClickButton;

public final class HomePageCallbackListener implements CircleLineView.ProgressChangeListener, LongClickButton.LongClickRepeatListener, typeSelectDialogFragment.SetOnClickDialogListener {
    /**
     * Sets the repeat direction: 1 steps volume up, any other value steps volume down.
     */
    private final int kind;
    private final homePageFragment fragment;

    public HomePageCallbackListener(homePageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClickDialogListener(int input, boolean common) {
        // Passes the chosen input index and common flag through unchanged.
        homePageFragment.onInputSourceSelected(fragment, input, common);
    }

    @Override
    public void onProgressChanged(int i) {
        homePageFragment.onVolumeChanged(fragment, i);
    }

    @Override
    public void repeatAction() {
        switch (kind) {
            case 1:
                homePageFragment.onVolumeUpRepeat(fragment);
                return;
            default:
                homePageFragment.onVolumeDownRepeat(fragment);
                return;
        }
    }
}
