/*
 * Forwards seek bar changes and long-press repeats to static helpers on
 * set_all_passDialogfragment, with the index given at construction picking which value is changed.
 */
package dialogFragment;

import android.view.View;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public final class FreqSeekListener implements HorizontalProgressSeekBar.horizontalProgressSeekBarListener,
        LongClickButton.LongClickRepeatListener {
    public final int index;
    public final set_all_passDialogfragment fragment;

    public FreqSeekListener(set_all_passDialogfragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }


    @Override
    public void onProgressChanged(View view, int progress) {
        // Only index 0 sets frequency from the bar; every other index sets Q.
        switch (this.index) {
            case 0:
                set_all_passDialogfragment.setFreqFromIndex(this.fragment, view, progress);
                break;
            default:
                set_all_passDialogfragment.setQFromIndex(this.fragment, view, progress);
        }

    }

    @Override
    public void repeatAction() {
        // This method maps the same index differently: 1 and 2 step Q up and down, 4 steps
        // frequency up, and any other value, 0 and 3 included, steps frequency down.
        switch (index){
            case 1:
                set_all_passDialogfragment.qIncrement(fragment);
                break;
            case 2:
                set_all_passDialogfragment.qDecrement(fragment);
                break;
            case 4:
                set_all_passDialogfragment.freqIncrement(fragment);
                break;
            default:
                set_all_passDialogfragment.freqDecrement(fragment);
        }
    }

}
