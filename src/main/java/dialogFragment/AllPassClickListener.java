/*
 * Routes clicks from several buttons of the all-pass dialog to static helpers on
 * set_all_passDialogfragment, with one listener class shared by all buttons and the constructor
 * index choosing the action.
 */
package dialogFragment;

import android.view.View;

public final class AllPassClickListener implements View.OnClickListener {
    public final int index;
    public final set_all_passDialogfragment fragment;

    public AllPassClickListener(set_all_passDialogfragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 and 1 step Q up and down, 2 shows the order-type view, 3 cancels the dialog and
        // 4 steps frequency up; any other index steps frequency down.
        switch (this.index) {
            case 0:
                set_all_passDialogfragment.invokeQIncrement(this.fragment, view);
                break;
            case 1:
                set_all_passDialogfragment.invokeQDecrement(this.fragment, view);
                break;
            case 2:
                set_all_passDialogfragment.showOrderTypeView(this.fragment, view);
                break;
            case 3:
                set_all_passDialogfragment.cancelDialog(this.fragment, view);
                break;
            case 4:
                set_all_passDialogfragment.invokeFreqIncrement(this.fragment, view);
                break;
            default:
                set_all_passDialogfragment.invokeFreqDecrement(this.fragment, view);
        }

    }
}
