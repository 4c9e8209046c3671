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
			AmpDelayFragment.onFirstButtonClick(ampDelayFragment, v);
			break;
		case 1 :
			AmpDelayFragment.onSecondButtonClick(ampDelayFragment, v);
			break;
		case 2 :
			AmpDelayFragment.onThirdButtonClick(ampDelayFragment, v);
			break;
		case 3 :
			AmpDelayFragment.onFourthButtonClick(ampDelayFragment, v);
			break;
		case 4 :
			AmpDelayFragment.onFifthButtonClick(ampDelayFragment, v);
			break;
			default :
				AmpDelayFragment.onSixthButtonClick(ampDelayFragment, v);
		}
	}
}
