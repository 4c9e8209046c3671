/*
 * Opens a filter-type picker for the low-pass section of the current output channel, seeded with
 * its current l_filter value. The chosen index is written back and linked through
 * ManageUtil.DataLink, and then the manual EQ view is redrawn.
 */
package activity;

import DataStructure.Data;

import android.os.Bundle;
import android.view.View;

import comon.Common;
import comon.LinkFlag;

import dataGeneral.ManageUtil;

import dialogFragment.filterSelectDialogFragment;

class LowPassFilterClickListener implements View.OnClickListener {
    public final manualEQActivity outer;

    public LowPassFilterClickListener(manualEQActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Switching to the low-frequency scroll type first makes the EQ view and panel show the
        // section being edited.
        manualEQActivity.setScrollType(outer, Common.Low_Freq);
        manualEQActivity.updateEqView(outer);
        manualEQActivity.refreshEqPanel(outer);
        Bundle bundle = new Bundle();
        bundle.putInt("ST_DataOPT", 1);
        bundle.putInt("Data", Data.receive_ouput[Common.OutputChannel].l_filter);
        final filterSelectDialogFragment filterDialog = new filterSelectDialogFragment();
        filterDialog.setArguments(bundle);
        filterDialog.show(outer.getFragmentManager(), "filterDialog");
        filterDialog.OnSetOnClickDialogListener(new filterSelectDialogFragment.SetOnClickDialogListener() {
            @Override
            public void onClickDialogListener(int index, boolean param) {
                Data.receive_ouput[Common.OutputChannel].l_filter = index;
                ManageUtil.DataLink(LinkFlag.LFilter_Type);
                manualEQActivity.prepareData(outer);
                manualEQActivity.getManualEq(outer).SetManualEQData(Data.receive_ouput[Common.OutputChannel], manualEQActivity.getScrollType(outer));
            }
        });
    }
}
