/*
 * Forwards seek-bar progress and long-press repeat ticks to one AmpDelayFragment, so a single
 * class serves both the delay slider and the step buttons.
 */
package viewFragment;

import android.view.View;

import tool.HorizontalProgressSeekBar;
import tool.LongClickButton;

/**
 * AmpDelayFragment 的滑条进度与长按重复监听器
 */
public final class AmpDelayRepeatListener implements HorizontalProgressSeekBar.horizontalProgressSeekBarListener,LongClickButton.LongClickRepeatListener
{
    public final int actionType;
	public final AmpDelayFragment ampDelayFragment;
    
	public AmpDelayRepeatListener(AmpDelayFragment ampDelayFragment,int actionType) {
		this.actionType=actionType;
		this.ampDelayFragment=ampDelayFragment;
	}

	@Override
	public void onProgressChanged(View view, int progress){
		ampDelayFragment.setDelayFromSeekBar(view, progress);
	}
	@Override
	public void repeatAction() {
		switch(actionType){
		case 1 :
			ampDelayFragment.increaseDelay();
			break;
			// Any actionType other than 1, including 0 or negative values, decreases the delay.
			default :
				ampDelayFragment.decreaseDelay();
		}
	}
	

}
