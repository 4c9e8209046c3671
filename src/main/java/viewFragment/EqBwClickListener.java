/*
 * Opens the shared EQ dialog for one band's bandwidth and writes slider changes back to the
 * current output channel. The band comes from the clicked view's tag and is kept in the global
 * Common.EQ_Num. The callback reads that global when it fires, not when it is registered, so it
 * edits whichever band was clicked last. Only the bandwidth callback does anything.
 */
package viewFragment;

import DataStructure.Data;

import activity.main.BiquadCalc;

import android.os.Bundle;
import android.view.View;

import comon.Common;
import comon.LinkFlag;

import dataGeneral.ManageUtil;

import dialogFragment.setEQDialogFragment;

class EqBwClickListener implements View.OnClickListener {

    private final eqFragment fragment;

    public EqBwClickListener(eqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Common.EQ_Num = (Integer) v.getTag();

        Bundle bundle = BiquadCalc.createDataTypeBundle(0, "DATATYPE_ST");
        // The stored bw is 4 above the slider value. For example, a stored 10 opens the slider at
        // 6, and BWSeekBarListener adds the 4 back.
        bundle.putInt("DATA_ST", Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw - 4);

        // The dialog is created once and kept on the fragment, so the bandwidth and frequency
        // listeners share the same instance.
        if (eqFragment.getSetEqDialog(fragment) == null) {
            eqFragment.setSetEqDialog(fragment, new setEQDialogFragment());
        }

        // Arguments are set and the dialog shown only while it is not added, so a click while it
        // is open does not add it a second time.
        if (!eqFragment.getSetEqDialog(fragment).isAdded()) {
            eqFragment.getSetEqDialog(fragment).setArguments(bundle);//打包数据
            eqFragment.getSetEqDialog(fragment).show(fragment.getActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
        }

        // The listener is replaced on every click, even when the dialog was already showing.
        eqFragment.getSetEqDialog(fragment).setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {
            @Override
            public void FreqSeekbarListener(int freq) {

            }

            @Override
            public void BWSeekBarListener(int bw) {
                // Undoes the slider offset, then refreshes the band's label, redraws the EQ curve
                // and sends an EQ_BW_Type link update, in that order.
                Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw = bw + 4;
                eqFragment.getEqItems(fragment)[Common.EQ_Num].B_BW.setText(ManageUtil.setEQBW(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw));
                eqFragment.flashEQPic(fragment);
                ManageUtil.DataLink(LinkFlag.EQ_BW_Type);
            }

            @Override
            public void GainSeekBarListener(int gain) {

            }
        });
    }
}
