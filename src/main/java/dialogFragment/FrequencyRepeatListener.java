package dialogFragment;

import tool.LongClickButton;

public final class FrequencyRepeatListener implements LongClickButton.LongClickRepeatListener{
    /**
     * Selects which action is repeated: 0 for the first one, anything else for the second.
     */
    public final int   selector;

    /**
     * The dialog this listener acts on.
     */
    public final frequencySettingDialogFragment   fragment;

    /**
     * Creates a repeat action listener for the given dialog and selector.
     */
    public FrequencyRepeatListener(frequencySettingDialogFragment frag, int slot){
        selector = slot;
        fragment = frag;
    }

    /**
     * Handle long click repeat requests.
     */
    @Override
    public final void repeatAction(){
        // This runs on each repeat tick of a long press. It steps the frequency by 1 Hz, up or
        // down, through setFreq's clamping.
        switch(selector){
            case 0:
                frequencySettingDialogFragment.onIncRepeat(fragment);
                return;
            default:
                frequencySettingDialogFragment.onSubRepeat(fragment);
                return;
        }
    }
}
