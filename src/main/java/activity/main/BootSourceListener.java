/*
 * Dialog callback that stores the picked boot source id in the shared Data.receive_sys; param is
 * ignored.
 */
package activity.main;

import DataStructure.Data;

import dialogFragment.bootInputsourceDialogFragment;

class BootSourceListener implements bootInputsourceDialogFragment.SetOnClickDialogListener {
    @Override
    public void onClickDialogListener(int id, boolean param) {
        Data.receive_sys.BootSource = id;
    }

    public BootSourceListener() {}
}
