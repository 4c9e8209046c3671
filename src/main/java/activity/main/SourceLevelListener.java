package activity.main;

import DataStructure.Data;

import dialogFragment.setSrcLevelDialogFragment;

class SourceLevelListener implements setSrcLevelDialogFragment.OnNoiseDialogFragmentChangeListener {
    @Override
    public void onNoiseSelect(int index) {
        Data.receive_sys.attenuation = index;
    }

    public SourceLevelListener() {}
}
