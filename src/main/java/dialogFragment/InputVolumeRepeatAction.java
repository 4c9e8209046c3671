package dialogFragment;

import comon.Common;

import tool.LongClickButton;

public final class InputVolumeRepeatAction implements LongClickButton.LongClickRepeatListener {

    public final int actionIndex;
    public final setInputSourceVolumeDialogFragment setInputSourceVolumeFragment;

    public InputVolumeRepeatAction(setInputSourceVolumeDialogFragment forMe,int actionIndex) {
        this.actionIndex = actionIndex;
        setInputSourceVolumeFragment = forMe;
    }

    @Override
    final public void repeatAction() {
        switch (actionIndex) {
            case 0: {
                setInputSourceVolumeFragment.InputSourceValume_INC_SUB(true, Common.currentInputVolume);
            }
            break;
            default: {
                setInputSourceVolumeFragment.InputSourceValume_INC_SUB(false, Common.currentInputVolume);
            }
            break;
        }
    }
}
