/*
 * Receives the about dialog's click callback and ignores both the version and the flag.
 */
package activity.main;

import dialogFragment.aboutDialogFragment;

class AboutDialogListener implements aboutDialogFragment.SetOnClickDialogListener {
    @Override
    public void onClickDialogListener(int vesion, boolean param) {

    }

    public AboutDialogListener() {}
}
