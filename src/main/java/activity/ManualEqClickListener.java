package activity;

import android.view.View;

public final class ManualEqClickListener implements View.OnClickListener {

    public final int kind;
    public final manualEQActivity target;

    public ManualEqClickListener(manualEQActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                manualEQActivity.onFirstViewClick(target, view);
                break;
            case 1:
                manualEQActivity.onSecondViewClick(target, view);
                break;
            case 2:
                manualEQActivity.onThirdViewClick(target, view);
                break;
            case 3:
                manualEQActivity.onFourthViewClick(target, view);
                break;
            case 4:
                manualEQActivity.onFifthViewClick(target, view);
                break;
            default:
                manualEQActivity.onSixthViewClick(target, view);
                break;
        }
    }
}
