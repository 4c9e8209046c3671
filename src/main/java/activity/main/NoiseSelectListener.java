/*
 * Dialog callback that copies the chosen noise index into the shared Data.receive_sys; param is
 * ignored.
 */
package activity.main;

import DataStructure.Data;

import dialogFragment.noiseSelectDialogFragment;

class NoiseSelectListener implements noiseSelectDialogFragment.SetOnClickDialogListener {
    @Override
    public void onClickDialogListener(int index, boolean param) {
        Data.receive_sys.Noise = index;
    }

    public NoiseSelectListener() {}
}
