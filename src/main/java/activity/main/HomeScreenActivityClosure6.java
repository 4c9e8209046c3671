package activity.main;

import DataStructure.Data;

import dialogFragment.setSrcLevelDialogFragment;

class HomeScreenActivityClosure6 implements setSrcLevelDialogFragment.OnNoiseDialogFragmentChangeListener {
    @Override
    public void onNoiseSelect(int index) {
        Data.receive_sys.attenuation = index;
    }

    public HomeScreenActivityClosure6() {}
}
