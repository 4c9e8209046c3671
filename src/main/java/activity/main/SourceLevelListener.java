/*
 * Level-dialog callback that stores the selected index as the attenuation in the shared
 * Data.receive_sys.
 */
package activity.main;

import DataStructure.Data;

import dialogFragment.setSrcLevelDialogFragment;

class SourceLevelListener implements setSrcLevelDialogFragment.OnSrcLevelDialogFragmentChangeListener {
    @Override
    public void onSrcLevelSelect(int index) {
        Data.receive_sys.attenuation = index;
    }

    public SourceLevelListener() {}
}
