/*
 * Opens the shared EQ dialog for one band's frequency and writes slider changes back to the
 * current output channel. The band comes from the clicked view's tag and is kept in the global
 * Common.EQ_Num. The callback reads that global when it fires, so it always edits the band clicked
 * last. Only the frequency callback does anything.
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

class EqFreqClickListener implements View.OnClickListener {

    private final eqFragment fragment;

    public EqFreqClickListener(eqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Common.EQ_Num = (Integer) v.getTag();
        Bundle bundle = BiquadCalc.createDataTypeBundle(1, "DATATYPE_ST");
        // Frequency is passed to the dialog unchanged, with no offset as bandwidth uses, and
        // bundle type 1 where bandwidth uses 0.
        bundle.putInt("DATA_ST", Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].freq);

        // The dialog is created lazily and shared through the fragment with the bandwidth
        // listener.
        if (eqFragment.getSetEqDialog(fragment) == null) {
            eqFragment.setSetEqDialog(fragment, new setEQDialogFragment());
        }

        // Arguments are set and the dialog shown only before it is added, so repeated clicks do
        // not show it twice.
        if (!eqFragment.getSetEqDialog(fragment).isAdded()) {
            eqFragment.getSetEqDialog(fragment).setArguments(bundle);//打包数据
            eqFragment.getSetEqDialog(fragment).show(fragment.getActivity().getFragmentManager(), "setEQDialogFragment");
        }

        // The listener is replaced on every click, even when the dialog was already open.
        eqFragment.getSetEqDialog(fragment).setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {
            @Override
            public void FreqSeekbarListener(int freq) {
                // Stores the raw slider value, shows it with an "Hz" suffix, redraws the curve,
                // then sends an EQ_Freq_Type link update.
                Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].freq = freq;
                eqFragment.getEqItems(fragment)[Common.EQ_Num].B_Freq.setText(String.valueOf(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].freq) + "Hz");
                eqFragment.flashEQPic(fragment);
                ManageUtil.DataLink(LinkFlag.EQ_Freq_Type);
            }

            @Override
            public void BWSeekBarListener(int bw) {

            }

            @Override
            public void GainSeekBarListener(int gain) {

            }
        });
    }
}
