/*
 * Repeat listener for a long-press button that calls Src_Level_INC_SUB on the
 * setSrcLevelDialogFragment it was built with on every repeat, passing true when kind is 0 and
 * false for any other kind, such as 1.
 */
package dialogFragment;

import tool.LongClickButton;

public final class SrcLevelRepeatAction
implements LongClickButton.LongClickRepeatListener {
public final int kind;
public final setSrcLevelDialogFragment fragment;

public SrcLevelRepeatAction(setSrcLevelDialogFragment setSrcLevelDialogFragment, int n) {
    this.kind = n;
    this.fragment = setSrcLevelDialogFragment;
}

public final void repeatAction() {
    switch (this.kind) {
        case 0: {
            this.fragment.Src_Level_INC_SUB(true);
            return;
        }
    }
    this.fragment.Src_Level_INC_SUB(false);
}
}
