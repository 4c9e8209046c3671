/*
 * Asks the touched view's parent not to intercept the gesture, and returns false so the view still
 * handles the event itself.
 */
package viewFragment;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }

    public DisallowInterceptTouchListener() {
    }
}
