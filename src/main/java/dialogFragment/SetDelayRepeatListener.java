/*
 * Long-press repeat callback for the delay step buttons. Each repeat performs the same single step
 * that SetDelayClickListener performs for one click.
 */
package dialogFragment;

import tool.LongClickButton;

public final class SetDelayRepeatListener implements LongClickButton.LongClickRepeatListener {

    public final int actionIndex;
    public final setDelayDialogFragment setDelayFragment;

    public SetDelayRepeatListener(setDelayDialogFragment fragment,int actionIndex) {
        this.actionIndex = actionIndex;
        setDelayFragment = fragment;
    }


    @Override
    final public void repeatAction () {
        // True for index 0, false for every other index.
        switch (actionIndex) {
            case 0: {
                setDelayFragment.Delay_INC_SUB(true);
            }
            break;
            default: {
                setDelayFragment.Delay_INC_SUB(false);
            }
            break;
        }
    }
}
