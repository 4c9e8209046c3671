/*
 * ViewPager whose finger swiping can be switched off at runtime via setNoScroll, while
 * setCurrentItem and scrollTo still change pages from code because those overrides only delegate.
 * When the flag is set, both touch hooks decline every event, so it stays with child views.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class noScrollViewPager extends ViewPager {


    public noScrollViewPager(Context context) {
        super(context);
    }

    public noScrollViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    /**
     * Defaults to false, so the pager swipes normally until setNoScroll(true) is called.
     */
    private boolean noScroll = false;


    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll) {
            // Lets ancestor views intercept the gesture again while this pager ignores it.
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        else
            return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(event);


    }
}
