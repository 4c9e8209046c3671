/*
 * Repeat callback for a held EQ step button, giving each repeat the same step that
 * SetEQClickListener gives a single click.
 */
package dialogFragment;

import tool.LongClickButton;

public final class SetEQRepeatListener implements LongClickButton.LongClickRepeatListener {
    public final setEQDialogFragment setEQFragment;
    public final int actionIndex;

    public SetEQRepeatListener(setEQDialogFragment fragment,int actionIndex) {
        this.actionIndex = actionIndex;
        setEQFragment = fragment;
    }


    @Override
    final public void repeatAction() {
        // Only index 0 passes true; all other indices pass false.
        switch (actionIndex) {
            case 0: {
                setEQFragment.EQ_INC_SUB(true);
            }
            break;
            default: {
                setEQFragment.EQ_INC_SUB(false);
            }
            break;
        }
    }
}
