/*
 * Draws a vertical slider: a grey track, a white bar from the track's middle to the thumb, and an
 * optional thumb drawable from the android:thumb attribute. Progress runs from 0 at the bottom to
 * progressMax (400 unless set) at the top. The track is inset by half the thumb's height at each
 * end, so the thumb stays inside the view. setProgress clamps and redraws without calling the
 * listener; a touch maps the finger's height to a clamped value and notifies only when that value
 * changes.
 */
package tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvotra.hy.R;

/**
 * The vertical gain slider of one EQ band: progress 0 at the bottom to max at the top. Only a drag tells the listener.
 */
public class EQ_SeekBar extends View {

    public interface OnEQSeekBarChangeListener {
        void onProgressChanged(EQ_SeekBar seekBar, int progress);
    }

    private OnEQSeekBarChangeListener listener;
    private Drawable thumb;
    private int progressMax = 400;
    private int progress = 0;
    private final int lineWidth = 6;
    private final int round = 3;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EQ_SeekBar(Context context) {
        this(context, null);
    }

    public EQ_SeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EQ_SeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.eq_seekbar);
        thumb = array.getDrawable(R.styleable.eq_seekbar_android_thumb);
        array.recycle();
        bgPaint.setColor(0xff555555);
        progressPaint.setColor(0xffffffff);
    }

    public void setOnSeekBarChangeListener(OnEQSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressMax(int max) {
        progressMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, progressMax));
        invalidate();
    }

    private int thumbHeight() {
        return thumb == null ? 0 : thumb.getIntrinsicHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int half = thumbHeight() / 2;
        float x = getWidth() / 2f;
        float track = getHeight() - 2 * half;
        // Top is max: for a height of 220, a thumb of 20 (half 10), a track of 200, max 400 and
        // progress 100, y = 10 + 200 * 300 / 400 = 160.
        float y = half + track * (progressMax - progress) / progressMax;
        canvas.drawRoundRect(new RectF(x - lineWidth / 2f, half, x + lineWidth / 2f, getHeight() - half), round, round, bgPaint);
        // The white bar spans between the track's middle and the thumb, so it grows upward above
        // half of max and downward below it.
        float mid = half + track / 2;
        canvas.drawRoundRect(new RectF(x - lineWidth / 2f, Math.min(y, mid), x + lineWidth / 2f, Math.max(y, mid)), round, round, progressPaint);
        if (thumb != null) {
            int w = thumb.getIntrinsicWidth();
            // Using x + w - w/2 rather than x + w/2 keeps the full width when w is odd.
            thumb.setBounds((int) x - w / 2, (int) y - half, (int) x + w - w / 2, (int) y + half);
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int half = thumbHeight() / 2;
                // Kept at least 1, so a view no taller than the thumb does not divide by zero.
                float track = Math.max(1, getHeight() - 2 * half);
                // This inverts onDraw's mapping; with the numbers above, a touch at y 160 gives
                // round(400 * (220 - 10 - 160) / 200) = 100.
                int value = Math.round(progressMax * (getHeight() - half - event.getY()) / track);
                value = Math.max(0, Math.min(value, progressMax));
                if (value != progress) {
                    progress = value;
                    invalidate();
                    if (listener != null) listener.onProgressChanged(this, progress);
                }
                return true;
            default:
                // Returning true for every action, including down, keeps the following move events
                // coming to this view.
                return true;
        }
    }
}
