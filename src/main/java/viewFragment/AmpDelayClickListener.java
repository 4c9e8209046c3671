/*
 * Routes a click to one of six AmpDelayFragment actions (delay up or down, rate popup, or a unit
 * choice), picked by the integer fixed at construction, so one class serves several buttons.
 */
package viewFragment;

import android.view.View;

public final class AmpDelayClickListener implements View.OnClickListener
{
	public final int actionType;
	public final AmpDelayFragment ampDelayFragment;
    
	public AmpDelayClickListener(AmpDelayFragment ampDelayFragment,int actionType) {
		this.actionType=actionType;
		this.ampDelayFragment=ampDelayFragment;
	}
	
	@Override
	public final void onClick(View v) {
		switch(actionType){
		case 0 :
			ampDelayFragment.increaseDelayFromView(v);
			break;
		case 1 :
			ampDelayFragment.decreaseDelayFromView(v);
			break;
		case 2 :
			ampDelayFragment.openRatePopup(v);
			break;
		case 3 :
			ampDelayFragment.selectCmUnit(v);
			break;
		case 4 :
			ampDelayFragment.selectMsUnit(v);
			break;
			// Any actionType outside 0 to 4, negatives included, selects the inch unit.
			default :
				ampDelayFragment.selectInchUnit(v);
		}
	}
}
