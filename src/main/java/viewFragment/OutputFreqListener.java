/*
 * Forwards three kinds of callbacks to an ouputFreqFragment: dialog results, seek bar progress
 * changes and repeated long-click actions. The selector affects only long-click repeats.
 */
package viewFragment;

import android.view.View;

import dialogFragment.resetDialogFragment;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

// Dispatches dialog, seek bar and long-click repeat callbacks to ouputFreqFragment.
public final class OutputFreqListener
        implements resetDialogFragment.SetOnClickDialogListener,
            LongClickButton.LongClickRepeatListener,
            HorizontalProgressSeekBar.horizontalProgressSeekBarListener {
    public final ouputFreqFragment fragment;
    /**
     * Read only by repeatAction; the dialog and seek bar callbacks ignore it.
     */
    public final int selector;

    public OutputFreqListener(ouputFreqFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClickDialogListener(int result, boolean isOk) {
        fragment.confirmLink(result, isOk);
    }

    @Override
    public void onProgressChanged(View seekBar, int progress) {
        // Passes the seek bar along so the fragment can tell which control changed.
        fragment.gainPicked(seekBar, progress);
    }

    @Override
    public void repeatAction() {
        switch (selector) {
            case 1:
                fragment.gainIncRepeat();
                return;
            // Any selector other than 1, such as 0 or 2, decrements the gain.
            default:
                fragment.gainDecRepeat();
                return;
        }
    }
}
