/*
 * Routes a click to one of five static handlers on the owning dialog fragment. The handler is
 * chosen by the index fixed at construction, so one listener class can serve several views.
 */
package dialogFragment;

import android.view.View;

public final class SourceSelectClickListener implements View.OnClickListener {

    public final int index;
    public final csssourceSelectDialogfragment owner;

    public SourceSelectClickListener(csssourceSelectDialogfragment fragment, int clickIndex) {

        this.index = clickIndex;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (index) {

            case 0:
                csssourceSelectDialogfragment.togglePhase(owner, view);
                return;

            case 1:
                csssourceSelectDialogfragment.cancelDialog(owner, view);
                return;

            case 2:
                csssourceSelectDialogfragment.onOrderTypeClick(owner, view);
                return;

            case 3:
                csssourceSelectDialogfragment.increaseMixer(owner, view);
                return;

            // Any index other than 0 to 3, including negatives, falls through to the decrease
            // handler rather than being rejected.
            default:
                csssourceSelectDialogfragment.decreaseMixer(owner, view);
                return;
        }
    }
}
