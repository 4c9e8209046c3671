package viewFragment;

import DataStructure.Data;

import activity.main.BiquadCalc;

import android.os.Bundle;
import android.view.View;

import comon.Common;

import dataGeneral.ManageUtil;

import dialogFragment.setEQDialogFragment;

class EqFragmentClosure6 implements View.OnClickListener {

    private final eqFragment fragment;

    public EqFragmentClosure6(eqFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Common.EQ_Num = (Integer) v.getTag();

        Bundle bundle = BiquadCalc.createDataTypeBundle(0, "DATATYPE_ST");
        bundle.putInt("DATA_ST", Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw - 4);

        if (eqFragment.accessSeteqdialog(fragment) == null) {
            eqFragment.accessSetSeteqdialog(fragment, new setEQDialogFragment());
        }

        if (!eqFragment.accessSeteqdialog(fragment).isAdded()) {
            (eqFragment.accessSeteqdialog(fragment)).setArguments(bundle);//打包数据
            (eqFragment.accessSeteqdialog(fragment)).show(fragment.getActivity().getFragmentManager(), "setEQFreqBWGainDialogFragment");
        }

        (eqFragment.accessSeteqdialog(fragment)).setDataChangelistener(new setEQDialogFragment.DataChangeInterface() {
            @Override
            public void FreqSeekbarListener(int freq) {

            }

            @Override
            public void BWSeekBarListener(int bw) {
                Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw = bw + 4;
                eqFragment.accessEqItems(fragment)[Common.EQ_Num].B_BW.setText(ManageUtil.setEQBW(Data.receive_ouput[Common.OutputChannel].EQ[Common.EQ_Num].bw));
                eqFragment.accessFlashEQPic(fragment);
                ManageUtil.DataLink(10);
            }

            @Override
            public void GainSeekBarListener(int gain) {

            }
        });
    }
}
