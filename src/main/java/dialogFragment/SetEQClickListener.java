/*
 * Sends a click on an EQ step button to the EQ fragment as one EQ_INC_SUB step; the clicked view
 * is not used.
 */
package dialogFragment;

import android.view.View;

public final class SetEQClickListener implements View.OnClickListener {

    public final setEQDialogFragment setEQFragment;
    public final int actionIndex;


    public SetEQClickListener(setEQDialogFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        setEQFragment = fragment;

    }

    @Override
    final public void onClick(View v) {
        // Index 0 steps up (true) and any other index steps down (false).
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
