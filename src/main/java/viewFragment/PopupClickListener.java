/*
 * Forwards a click on a popup option to the fragment that opened it, along with the popup window
 * and the clicked view, choosing the handler by the construction-time integer.
 */
package viewFragment;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

public final class PopupClickListener implements View.OnClickListener
{
	public final int actionType;
    public final Fragment fragment;
	public final PopupWindow popupWindow;

    public PopupClickListener(Fragment fragment,PopupWindow popupWindow,int actionType) {
        this.actionType=actionType;
        this.fragment=fragment;
        this.popupWindow=popupWindow;
    }
	
	@Override
	public final void onClick(View v) {
		// Each case casts the fragment to its own class, so actionType must match the fragment
		// passed in or the cast throws ClassCastException; any value but 0 or 1 expects an
		// ouputFreqFragment.
		switch(actionType){
        case 0 :
            ((AmpDelayFragment) fragment).onRateTypeSelected(popupWindow, v);
            break;
        case 1 :
            input_eqFragment.chooseLinkType((input_eqFragment) fragment, popupWindow, v);
            break;
        default :
            ((ouputFreqFragment) fragment).linkTypePicked(popupWindow, v);
        }
	}
	
}
