/*
 * Turns a click on a volume step button into a call on the input-volume fragment, which receives
 * the clicked view.
 */
package dialogFragment;

import android.view.View;

public final class InputVolumeClickAction implements View.OnClickListener {

    public final int actionIndex;
    public final setInputSourceVolumeDialogFragment setInputSourceVolumeFragment;

    public InputVolumeClickAction(setInputSourceVolumeDialogFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        setInputSourceVolumeFragment = fragment;
    }

    @Override
    final public void onClick(View v) {
        // Index 0 raises the volume and every other index lowers it, so a button wired with 1
        // decrements.
        switch (actionIndex) {
            case 0: {
                setInputSourceVolumeFragment.incrementVolumeFromView(v);
            }
            break;
            default: {
                setInputSourceVolumeFragment.decrementVolumeFromView(v);
            }
            break;
        }
    }
}
