/*
 * Forwards seek bar changes and repeated long-press button actions from a dynamic bass dialog to
 * static handlers on the fragment, choosing the handler by an integer action code fixed at
 * construction.
 */
package dialogFragment;

import android.view.View;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

public final class SetDynamicBassListener implements HorizontalProgressSeekBar.horizontalProgressSeekBarListener,
	LongClickButton.LongClickRepeatListener {
	public final set_dynamic_bassDialogfragment fragment;
	public final int action;

	public SetDynamicBassListener(set_dynamic_bassDialogfragment f, int action) {
		fragment = f;
		this.action = action;
	}

	@Override
	public void onProgressChanged(View paramView, int param) {
		// Only codes 0 and 2 pick frequency and threshold; any other code falls to the Q handler.
		switch (action) {
			case 0:
				set_dynamic_bassDialogfragment.onFreqSeekChanged(
						fragment, paramView, param);
				return;
			case 2:
				set_dynamic_bassDialogfragment.onThresholdSeekChanged(
						fragment, paramView, param);
				return;
			default:
				set_dynamic_bassDialogfragment.onQSeekChanged(
						fragment, paramView, param);
				return;
		}
	}

	@Override
	public void repeatAction() {
		// Codes 1, 3, 4, 6 and 7 pick specific handlers; any other code, such as 0, 2 or 5, runs
		// the frequency increment.
		switch (action) {
			case 1:
				set_dynamic_bassDialogfragment.onFreqDecRepeat(
						fragment);
				return;
			case 3:
				set_dynamic_bassDialogfragment.onThresholdIncRepeat(
						fragment);
				return;
			case 4:
				set_dynamic_bassDialogfragment.onThresholdDecRepeat(
						fragment);
				return;
			case 6:
				set_dynamic_bassDialogfragment.onQIncRepeat(
						fragment);
				return;
			case 7:
				set_dynamic_bassDialogfragment.onQDecRepeat(
						fragment);
				return;
			default:
				set_dynamic_bassDialogfragment.onFreqIncRepeat(
						fragment);
		}
	}
}
