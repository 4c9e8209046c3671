/*
 * Draws a pill-shaped switch whose state is toggleOn. A tap reaches performClick, which flips the
 * state, redraws and tells the listener the new value. setToggleOn and setToggleOff only set the
 * state and redraw, without calling the listener. The toggle and the listener call happen before
 * super.performClick, so a plain click listener sees the new state.
 */
package tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyvotra.hy.R;

/**
 * An on/off switch: a tap flips it and tells the listener; setToggleOn/Off only show the state.
 */
public class SwitchButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private OnToggleChanged listener;
    private boolean toggleOn = false;
    private int onColor, offColor, offBorderColor, spotColor, borderWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onColor = getResources().getColor(R.color.common_switch_on);
        offColor = getResources().getColor(R.color.common_switch_off);
        offBorderColor = offColor;
        spotColor = 0xffffffff;
        borderWidth = 2;
        // A plain View doesn't take taps unless clickable, and without taps performClick is never
        // reached.
        setClickable(true);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) listener.onToggle(toggleOn);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        // The outer pill is the border. When on it shares onColor with the fill, and when off it
        // is offBorderColor, which is set equal to offColor here.
        paint.setColor(toggleOn ? onColor : offBorderColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // The fill is inset by borderWidth (2 px) but keeps the outer radius h/2.
        rect.inset(borderWidth, borderWidth);
        paint.setColor(toggleOn ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(spotColor);
        // The spot is centred r from the left when off and r from the right when on, with radius r
        // - borderWidth; e.g. a 100 by 40 view gives centre x 20 off, 80 on, radius 18.
        canvas.drawCircle(toggleOn ? getWidth() - r : r, r, r - borderWidth, paint);
    }
}
