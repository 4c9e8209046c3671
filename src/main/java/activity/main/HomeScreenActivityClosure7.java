package activity.main;

import DataStructure.Data;

import dialogFragment.noiseSelectDialogFragment;

class HomeScreenActivityClosure7 implements noiseSelectDialogFragment.SetOnClickDialogListener {
    @Override
    public void onClickDialogListener(int index, boolean param) {
        Data.receive_sys.Noise = index;
    }

    public HomeScreenActivityClosure7() {}
}
