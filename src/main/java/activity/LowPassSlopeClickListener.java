/*
 * Opens a slope picker for the low-pass section of the current output channel, seeded with its
 * current l_level value. The chosen index is stored in l_level and linked through
 * ManageUtil.DataLink with LOct_Type, and then the manual EQ view is redrawn.
 */
package activity;

import DataStructure.Data;

import android.os.Bundle;
import android.view.View;

import comon.Common;
import comon.LinkFlag;

import dataGeneral.ManageUtil;

import dialogFragment.octSelectDialogFragment;

class LowPassSlopeClickListener implements View.OnClickListener {
    public final manualEQActivity outer;

    public LowPassSlopeClickListener(manualEQActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Selecting the low-frequency scroll type first makes the view and panel show the section
        // whose slope is being changed.
        manualEQActivity.setScrollType(outer, Common.Low_Freq);
        manualEQActivity.updateEqView(outer);
        manualEQActivity.refreshEqPanel(outer);
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 1);
        bundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].l_level);
        final octSelectDialogFragment oct_selectDialogFragment = new octSelectDialogFragment();
        oct_selectDialogFragment.setArguments(bundle);
        oct_selectDialogFragment.show(outer.getFragmentManager(), "oct_selectDialogFragment");
        oct_selectDialogFragment.OnSetOnClickDialogListener(new octSelectDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int index, boolean param) {
                Data.receive_ouput[Common.OutputChannel].l_level = index;
                ManageUtil.DataLink(LinkFlag.LOct_Type);
                manualEQActivity.prepareData(outer);
                manualEQActivity.getManualEq(outer).SetManualEQData(Data.receive_ouput[Common.OutputChannel], manualEQActivity.getScrollType(outer));
            }
        });
    }
}
