/*
 * Opens the gain dialog for one EQ band of the current output channel and writes the chosen gain
 * back. The band index comes from the tapped view's tag into the shared Common.EQ_Num. Stored
 * levels are offset by 400 from the dialog's gain.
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

class EqGainClickListener implements View.OnClickListener {

    private final eqFragment fragment;

    public EqGainClickListener(eqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's tag must hold an Integer band index; later reads of Common.EQ_Num,
        // including the gain callback below, depend on it.
        Common.EQ_Num = (Integer) v.getTag();

        Bundle bundle = BiquadCalc.createDataTypeBundle(2, "DATATYPE_ST");
        // The dialog works in gain without the offset, so a stored level of 400 is sent as 0 and
        // 412 as 12.
        bundle.putInt("DATA_ST", Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level - 400);

        // The dialog is created on first use and then kept on the fragment for later taps.
        if (eqFragment.getSetEqDialog(fragment) == null) {
            eqFragment.setSetEqDialog(fragment, new setEQDialogFragment());
        }

        // If the dialog is already added, it is not shown a second time, since that would add the
        // same fragment twice.
        if (!eqFragment.getSetEqDialog(fragment).isAdded()) {
            eqFragment.getSetEqDialog(fragment).setArguments(bundle);//打包数据
            eqFragment.getSetEqDialog(fragment).show(fragment.getActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
        }

        // The listener is replaced on every tap, so only the latest one receives changes.
        eqFragment.getSetEqDialog(fragment).setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {
            @Override
            public void FreqSeekbarListener(int freq) {

            }

            @Override
            public void BWSeekBarListener(int bw) {

            }

            @Override
            public void GainSeekBarListener(int gain) {
                // This reverses the offset: a gain of -5 is stored as 395. The channel and band
                // are read when the callback fires, not when the tap happened.
                Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level = gain + 400;
                eqFragment.getEqItems(fragment)[Common.EQ_Num].B_Gain.setText(ManageUtil.setEQGain(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level - 400));
                eqFragment.getEqItems(fragment)[Common.EQ_Num].eq_SeekBar.setProgress((Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].level - 400));
                ManageUtil.DataLink(LinkFlag.EQ_Level_Type);
                eqFragment.flashEQPic(fragment);
            }
        });
    }
}
