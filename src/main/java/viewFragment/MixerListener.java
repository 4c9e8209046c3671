/*
 * Passes seek bar and long-press button callbacks on to an ouputMixerFragment. A progress change
 * is handed over with its view and value. Each repeat tick steps the mixer up or down, depending
 * on the action id fixed at construction.
 */
package viewFragment;

import android.view.View;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

/** Forwards seek bar changes and long-click repeats to the mixer fragment. */
public final class MixerListener implements HorizontalProgressSeekBar.horizontalProgressSeekBarListener, LongClickButton.LongClickRepeatListener {
        public final int actionId;
        public final ouputMixerFragment mixerFragment;
        public MixerListener(ouputMixerFragment mixerFragment, int actionId) {
            this.actionId = actionId;
            this.mixerFragment = mixerFragment;
        }

        @Override
        public void onProgressChanged(View seekbar, int volume) {
            mixerFragment.onMixerProgressChanged(seekbar,volume);
        }

        @Override
        public void repeatAction() {

            // Only actionId 1 steps up; any other value, including 0 or a negative one, steps
            // down.
            switch (actionId) {

                case 1:
                    mixerFragment.stepMixerUp();
                    break;
                default:
                    mixerFragment.stepMixerDown();
            }
        }
    }
