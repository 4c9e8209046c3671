/*
 * Routes callbacks from an alert dialog and from EQ seek bars to static handlers on
 * input_eqFragment, passing along the fragment it was built with. For the dialog, selector 0 goes
 * to restoreDefaultSettings and any other value goes to RecoverCurrentSettings. Seek-bar progress
 * always goes to receiveGainValue, whatever the selector.
 */
package viewFragment;

import dialogFragment.alertDialogFragment;

import tool.EQ_SeekBar;

// Dispatches dialog and EQ seek bar callbacks to input_eqFragment by selector.
public final class EqListenerAdapter implements alertDialogFragment.SetOnClickDialogListener, EQ_SeekBar.OnEQSeekBarChangeListener {
    public final input_eqFragment fragment;
    public final int selector;

    public EqListenerAdapter(input_eqFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public void onClickDialogListener(int result, boolean isOk) {
        switch (selector) {
            case 0:
                input_eqFragment.restoreDefaultSettings(fragment, isOk);
                return;
            default:
                input_eqFragment.RecoverCurrentSettings(fragment, isOk);
                return;
        }
    }

    @Override
    public void onProgressChanged(EQ_SeekBar seekBar, int progress) {
        input_eqFragment.receiveGainValue(fragment, seekBar, progress);
    }
}
