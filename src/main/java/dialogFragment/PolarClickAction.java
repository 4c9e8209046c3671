/*
 * Click listener that forwards each click to the fragment it was built with, calling
 * SUBPOLAR_INC_SUB with true when kind is 0 and false for any other kind.
 */
package dialogFragment;

import android.view.View;

public final class PolarClickAction
implements View.OnClickListener {
public final int kind;
public final setPolarDialogFragment fragment;

public PolarClickAction(setPolarDialogFragment setPolarDialogFragment, int n) {
    this.kind = n;
    this.fragment = setPolarDialogFragment;
}

public final void onClick(View view) {
    switch (this.kind) {
        case 0: {
            this.fragment.SUBPOLAR_INC_SUB(true);
            return;
        }
    }
    this.fragment.SUBPOLAR_INC_SUB(false);
}
}
