/*
 * Extends Button with hold-to-repeat. The long-click listener starts repeatTask, which calls
 * repeatAction and reposts itself every intervalTime milliseconds while repeating is true. Lifting
 * or cancelling the touch clears the flag and drops the pending post. setLongClickRepeatListener
 * must be called first, because without a listener a long press starts nothing.
 */
package tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A +/- button: a tap is a click; held past a long press, it repeats its listener's action every interval until it is
 * released, and the click still comes on release.
 */
public class LongClickButton extends Button {

    public interface LongClickRepeatListener {
        void repeatAction();
    }

    private LongClickRepeatListener repeatListener;
    private long intervalTime;
    private boolean repeating = false;
    private final Runnable repeatTask = new Runnable() {
        @Override
        public void run() {
            if (repeating && repeatListener != null) {
                repeatListener.repeatAction();
                postDelayed(this, intervalTime);
            }
        }
    };

    public LongClickButton(Context context) {
        super(context);
        init();
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnLongClickListener(v -> {
            if (repeatListener != null) {
                repeating = true;
                post(repeatTask);
            }
            // Returning false leaves the long click unconsumed, so Button still delivers the
            // ordinary click when the finger lifts.
            return false;
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener, long intervalTime) {
        this.repeatListener = listener;
        this.intervalTime = intervalTime;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The repeat is stopped before super handles the release, so no repeatAction runs
            // after the click it produces.
            repeating = false;
            removeCallbacks(repeatTask);
        }
        return super.onTouchEvent(event);
    }
}
