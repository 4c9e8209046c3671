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
            setPolarDialogFragment.incrementFromRepeat(this.fragment);
            return;
        }
    }
    setPolarDialogFragment.decrementFromRepeat(this.fragment);
}
}
