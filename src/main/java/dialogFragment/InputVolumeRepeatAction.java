package dialogFragment;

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
                setInputSourceVolumeDialogFragment.incrementCurrentVolume(setInputSourceVolumeFragment);
            }
            break;
            default: {
                setInputSourceVolumeDialogFragment.decrementCurrentVolume(setInputSourceVolumeFragment);
            }
            break;
        }
    }
}
