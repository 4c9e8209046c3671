/*
 * One click listener for the three EQ tabs: kind 0 calls outputeqClick, 1 InputeqClick, and any
 * other value TimelapseClick on the given fragment.
 */
package viewFragment;

import android.view.View;

public final class EQTabClickListener implements View.OnClickListener {
    private final int kind;
    private final EQManageFragment fragment;

    public EQTabClickListener(EQManageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.outputeqClick();
                return;
            case 1:
                fragment.InputeqClick();
                return;
            default:
                fragment.TimelapseClick();
                return;
        }
    }
}
