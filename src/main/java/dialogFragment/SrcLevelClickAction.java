package dialogFragment;

import android.view.View;

public final class SrcLevelClickAction implements View.OnClickListener {
    public final int index;
    public final setSrcLevelDialogFragment fragment;

    public SrcLevelClickAction(setSrcLevelDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                setSrcLevelDialogFragment.incrementFromClick(this.fragment, view);
                break;
            default:
                setSrcLevelDialogFragment.decrementFromClick(this.fragment, view);
                break;
        }

    }
}
