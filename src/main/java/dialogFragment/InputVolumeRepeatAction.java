/*
 * Repeat callback for a held volume button: each call steps the input-source volume once, starting
 * from the shared Common.currentInputVolume.
 */
package dialogFragment;

import comon.Common;

import tool.LongClickButton;

public final class InputVolumeRepeatAction implements LongClickButton.LongClickRepeatListener {

    public final int actionIndex;
    public final setInputSourceVolumeDialogFragment setInputSourceVolumeFragment;

    public InputVolumeRepeatAction(setInputSourceVolumeDialogFragment fragment,int actionIndex) {
        this.actionIndex = actionIndex;
        setInputSourceVolumeFragment = fragment;
    }

    @Override
    final public void repeatAction() {
        // Index 0 passes true (increase) and any other index passes false (decrease). The current
        // volume is read again on every repeat rather than cached.
        switch (actionIndex) {
            case 0: {
                setInputSourceVolumeFragment.InputSourceVolume_INC_SUB(true, Common.currentInputVolume);
            }
            break;
            default: {
                setInputSourceVolumeFragment.InputSourceVolume_INC_SUB(false, Common.currentInputVolume);
            }
            break;
        }
    }
}
