package activity;

import dialogFragment.filterSelectDialogFragment;
import dialogFragment.octSelectDialogFragment;

public final class DialogClickListener implements filterSelectDialogFragment.SetOnClickDialogListener, octSelectDialogFragment.SetOnClickDialogListener {

    public final int kind;
    public final manualEQActivity target;

    public DialogClickListener(manualEQActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClickDialogListener(int position, boolean z) {
        switch (kind) {
            case 0:
                manualEQActivity.onFirstDialogChoice(target, position, z);
                break;
            default:
                manualEQActivity.onSecondDialogChoice(target, position, z);
                break;
        }
    }
}
