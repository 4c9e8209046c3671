/*
 * Turns seek bar and long-click repeat callbacks into static calls on the owning dialog fragment,
 * using an owner, mode and input fixed at construction.
 */
package dialogFragment;

import android.view.View;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

// Forwards seek bar and long-click repeat events to the source select dialog.
public final class SourceSelectForwarder implements HorizontalProgressSeekBar.horizontalProgressSeekBarListener,
        LongClickButton.LongClickRepeatListener {
    public final int mode;
    public final int input;
    public final csssourceSelectDialogfragment owner;

    public SourceSelectForwarder(csssourceSelectDialogfragment owner, int mode, int input) {
        this.mode = mode;
        this.input = input;
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(View view, int progress) {
        // The progress value is passed through unchanged, along with the view that produced it.
        csssourceSelectDialogfragment.setMixerFromSeekBar(owner, view, progress);
    }

    @Override
    public void repeatAction() {
        // Only mode 1 steps up; any other value, such as 0, steps down.
        switch (mode) {
            case 1:
                csssourceSelectDialogfragment.repeatIncrease(owner, input);
                break;
            default:
                csssourceSelectDialogfragment.repeatDecrease(owner, input);
                break;
        }
    }
}
