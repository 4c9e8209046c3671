/*
 * Extends the drawer layout so nested children cannot turn off its touch interception, and records
 * gesture state while intercepting. Every constructor calls init to read the scaled touch slop.
 * onInterceptTouchEvent feeds each event to a velocity tracker. It stores the pointer id and start
 * coordinates on a down event and reads the active pointer's position on a move. It always returns
 * the drawer layout's own interception decision.
 */
package tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

public class CustomDrawerLayout extends DrawerLayout {

    /**
     * Scaled touch-slop distance in pixels, filled by init.
     */
    private int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mLastMotionX;
    private float mInitialMotionX;
    private float mInitialMotionY;
    /**
     * Id of the first pointer down, stored again on each down event.
     */
    private int mActivePointerId;

    public CustomDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Children's requests are ignored; the parent is not asked to stop intercepting.
    }

    private void init(Context context) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Returns true once any child spans the full width, with left at or before 0 and right at or
     * past this group's width; a group with no children gives false.
     */
    private boolean isContentView(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child.getLeft() <= 0 && child.getRight() >= vg.getWidth()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Obtained on the first intercepted event and reused for every later event.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mActivePointerId = ev.getPointerId(0);

                final float x = ev.getX();
                final float y = ev.getY();

                mLastMotionX = x;
                mInitialMotionX = x;
                mInitialMotionY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (mActivePointerId == MotionEvent.INVALID_POINTER_ID) {
                    break;
                }

                // A negative index means the tracked pointer is absent from this event, so the
                // move is skipped.
                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                // mLastMotionX is set only on down, so dx measures from the gesture's start.
                final float dx = x - mLastMotionX;
                final float xDiff = Math.abs(dx);
                final float yDiff = Math.abs(y - mInitialMotionY);

                if (dx != 0) {
                    boolean b = isContentView(this);
                }
                break;
            }
        }
        // We do not need to do anything to mActivePointerId here.
        return super.onInterceptTouchEvent(ev);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
