/*
 * Handles a click on the EQ bypass control. It refreshes the activity's bypass state and shows a
 * dialog whose message depends on that state. If the user confirms, it restores the EQ and redraws
 * it for the current output channel.
 */
package activity;

import DataStructure.Data;

import android.os.Bundle;
import android.view.View;

import com.cyvotra.hy.R;

import comon.Common;

import dialogFragment.alertDialogFragment;

class BypassEqClickListener implements View.OnClickListener {
    public final manualEQActivity outer;

    public BypassEqClickListener(manualEQActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is created only once and stored on the activity, so later clicks reuse the
        // same instance.
        if (manualEQActivity.getAlertFragment(outer) == null)
            manualEQActivity.setAlertFragment(outer, new alertDialogFragment());
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 0);

        // The state is refreshed before it is read, so the message matches the current bypass
        // setting.
        manualEQActivity.refreshBypassState(outer);
        if (manualEQActivity.isBypassed(outer)) {
            bundle.putString("ST_SetMessage", outer.getResources().getString(R.string.ByPassEQ));
        } else if (!manualEQActivity.isBypassed(outer)) {
            bundle.putString("ST_SetMessage", outer.getResources().getString(R.string.RecoverEQ));
        }
        // The dialog is not shown again if it is already added, but the listener below is still
        // replaced on every click.
        if (!manualEQActivity.getAlertFragment(outer).isAdded()) {
            manualEQActivity.getAlertFragment(outer).setArguments(bundle);
            manualEQActivity.getAlertFragment(outer).show(outer.getFragmentManager(), "alertDialogFragment");
        }

        manualEQActivity.getAlertFragment(outer).OnSetOnClickDialogListener(new alertDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int id, boolean param) {
                // Only a confirmed dialog (param true) restores and redraws; a cancel leaves the
                // EQ data untouched.
                if (param) {
                    manualEQActivity.restoreEq(outer);
                    manualEQActivity.getManualEq(outer).SetManualEQData(Data.receive_ouput[Common.OutputChannel], manualEQActivity.getScrollType(outer));
                }
            }
        });
    }
}
