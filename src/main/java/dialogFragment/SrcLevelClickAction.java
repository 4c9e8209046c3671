/*
 * Click handler bound to one setSrcLevelDialogFragment and a fixed index, which picks the argument
 * it passes to that fragment's Src_Level_INC_SUB on each click.
 */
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
        // Index 0 passes true; any other value, negative ones included, passes false, so two
        // buttons can share this class.
        switch (this.index) {
            case 0:
                this.fragment.Src_Level_INC_SUB(true);
                break;
            default:
                this.fragment.Src_Level_INC_SUB(false);
                break;
        }

    }
}
