package dialogFragment;

import tool.LongClickButton;

public final class SetDelayRepeatListener implements LongClickButton.LongClickRepeatListener {

    public final int actionIndex;
    public final setDelayDialogFragment setDelayFragment;

    public SetDelayRepeatListener(setDelayDialogFragment myself,int actionIndex) {
        this.actionIndex = actionIndex;
        setDelayFragment = myself;
    }


    @Override
    final public void repeatAction () {
        switch (actionIndex) {
            case 0: {
                setDelayDialogFragment.onIncLongClick(setDelayFragment);
            }
            break;
            default: {
                setDelayDialogFragment.onSubLongClick(setDelayFragment);
            }
            break;
        }
    }
}
