/*
 * Repeat listener for a long-press button: each repeatAction call forwards to SUBPOLAR_INC_SUB on
 * its fragment, passing true for kind 0 and false for every other kind, the same mapping
 * PolarClickAction uses.
 */
package dialogFragment;

import tool.LongClickButton;

public final class PolarRepeatAction
implements LongClickButton.LongClickRepeatListener {
public final int kind;
public final setPolarDialogFragment fragment;

public PolarRepeatAction(setPolarDialogFragment setPolarDialogFragment, int n) {
    this.kind = n;
    this.fragment = setPolarDialogFragment;
}

public final void repeatAction() {
    switch (this.kind) {
        case 0: {
            this.fragment.SUBPOLAR_INC_SUB(true);
            return;
        }
    }
    this.fragment.SUBPOLAR_INC_SUB(false);
}
}
