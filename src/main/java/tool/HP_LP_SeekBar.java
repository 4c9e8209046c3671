/*
 * A horizontal slider view that draws a rounded background track, a rounded progress bar starting
 * at the track's left edge, and a thumb drawable centred on the view's vertical middle. onMeasure
 * must run before onDraw, because it builds the background rectangle and sets the track length.
 * seekTo, setProgress and onDraw all turn the integer progress into a pixel offset as trackLength
 * / max * progress. Touch moves go through seekTo, which clamps the value, applies an optional
 * one-sided limit chosen by setHP_MaxP or setLP_MinP, notifies the listener and repaints.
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
 * 自定义SeekBar，无渐变背景
 * */
public class HP_LP_SeekBar extends View {
	private Context mContext;
	private AttributeSet mAttrs;//属性集
	/**
	 * The thumb image comes from android:thumb or a fallback drawable, and its intrinsic size sets
	 * the thumb width and height.
	 */
	private Drawable mProgressDrawable;
	public HP_LP_SeekBar(final Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	public HP_LP_SeekBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mAttrs = attrs;
		initView();
	}
	public HP_LP_SeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.mAttrs = attrs;
		initView();
	}
	/**
	 * Set true on ACTION_DOWN and not cleared afterwards; onTouchEvent returns this value.
	 */
	private boolean ThumbTouch = false; //滑块按下
	private boolean CanTouch = true;
	private float mSeekBarMax = 0; //最大值
	private int mCurrentProgress = 0; //进度值
	/**
	 * Both limit setters overwrite this flag, so only the most recently set limit applies.
	 */
	private int HLP_Flag = 0; //1为高音限制 2为低音限制 0为不限制
	private RectF rectF = null; //全部显示属性
	private RectF rect_press = null; //操作属性
	private float lineSeekbarLong = 0; //进度条长度
	private int lineSeekbarWidth = 0; //进度条厚度
	private int lineSeekbarRound = 0; //进度条圆角
	private Paint paint_bg = null; //背景画笔
	private Paint paint_press = null; //进度画笔
	private int viewHeight = 0; //View总高度
	private int viewWidth = 0; //View总宽度
	private int viewCenter = 0; //view中心位置Y轴
	private int seekbarLeftx = 0; //进度条左上X
	private int seekbarTopy = 0; //进度条左上y
	private int seekbarRightx = 0; //进度条右下x
	private int seekbarBottomy = 0; //进度条右下y
	private int mThumbHeight = 0; //滑块高度
	private int mThumbWidth = 0; //滑块宽度
	private int HP_MaxP = 0; //H限制MAX值
	private int LP_MinP = 0; //L限制MIN值
	private float currentProgress_set = 0; //进度对应的长度
	private float mThumbX = 0;
	private float mThumbY = 0;
	private OnHP_LP_SeekbarListener onHP_lp_seekbarListener = null;
	/**
	 * Left edge is half a thumb width right of mThumbX, and the image is centred on mThumbY; e.g.
	 * a 20x20 thumb with mThumbX 100 and mThumbY 30 gets bounds (110,20)-(130,40).
	 */
	private void drawThumbBitmap(Canvas canvas) {
		mProgressDrawable.setBounds((int) mThumbX + mThumbWidth / 2, (int) mThumbY - mThumbHeight / 2,
				(int) (mThumbX + mThumbWidth + mThumbWidth / 2), (int) (mThumbY + mThumbHeight / 2));
		mProgressDrawable.draw(canvas);
	}
	private void initView() {
		TypedArray ta = mContext.obtainStyledAttributes(mAttrs, R.styleable.hp_lp_seekbar);
		mProgressDrawable = ta.getDrawable(R.styleable.hp_lp_seekbar_android_thumb);
		if (mProgressDrawable == null) mProgressDrawable = getResources().getDrawable(R.drawable.thumb_image);
		mThumbWidth = mProgressDrawable.getIntrinsicWidth();
		mThumbHeight = mProgressDrawable.getIntrinsicHeight();
		// Defaults are 5 px thickness, 4 px corner radius and a max of 60.
		lineSeekbarWidth = (int) ta.getDimension(R.styleable.hp_lp_seekbar_hp_lp_line_width, 5);
		lineSeekbarRound = (int) ta.getDimension(R.styleable.hp_lp_seekbar_hp_lp_line_round, 4);
		int bgColor = ta.getColor(R.styleable.hp_lp_seekbar_hp_lp_line_bg_color, getResources().getColor(R.color.white));
		int proColor =ta.getColor(R.styleable.hp_lp_seekbar_hp_lp_line_progress_color, getResources().getColor(R.color.white));
		mSeekBarMax = ta.getInteger(R.styleable.hp_lp_seekbar_hp_lp_line_progress_max, 60);
		paint_bg = new Paint();
		paint_bg.setColor(bgColor);
		paint_bg.setAntiAlias(true);
		paint_press = new Paint();
		paint_press.setColor(proColor);
		paint_press.setAntiAlias(true);
		ta.recycle();
	}
	private void seekTo(float x) {
		// A quarter thumb width is subtracted from the touch x. A value inside the track maps
		// proportionally: max 60, track 200, thumb 20, x 105 gives seekWidth 100 and progress 30.
		// Past the track it gives max, and below lineSeekbarWidth/4 (integer division, so 5 gives
		// 1) it gives 0. A value exactly on either bound keeps the previous progress.
		float seekWidth = x - mThumbWidth / 4;
		if (seekWidth > (lineSeekbarWidth / 4) && seekWidth < lineSeekbarLong) {
			mCurrentProgress = (int) ((mSeekBarMax * seekWidth) / lineSeekbarLong);
		} else if (seekWidth > lineSeekbarLong) {
			mCurrentProgress = (int) mSeekBarMax;
		} else if (seekWidth < (lineSeekbarWidth / 4)) {
			mCurrentProgress = 0;
		}
		// Flag 1 caps the value at HP_MaxP, and flag 2 floors it at LP_MinP; the listener receives
		// the limited value.
		if (HLP_Flag == 1 && mCurrentProgress >= HP_MaxP) {
			mCurrentProgress = HP_MaxP;
		} else if (HLP_Flag == 2 && mCurrentProgress <= LP_MinP) {
			mCurrentProgress = LP_MinP;
		}
		if (onHP_lp_seekbarListener != null) {
			onHP_lp_seekbarListener.onProgressChanged(HP_LP_SeekBar.this, mCurrentProgress);
		}
		// The offset is recomputed from the integer progress, so the bar snaps to whole steps.
		currentProgress_set = (lineSeekbarLong / mSeekBarMax)*mCurrentProgress;
		invalidate();
	}
	//回调接口
	public interface OnHP_LP_SeekbarListener {
		//进度回调
		void onProgressChanged(HP_LP_SeekBar seekbar, int progress);
	}
	/**
	 * curFreq is ignored; this only repaints.
	 */
	public void SetSeekbarFreq(final int curFreq){
		invalidate();
	}

	/**
	 * 高音最大值，HLP_Flag设置成1
	 */
	public void setHP_MaxP(final int hp){
		HLP_Flag = 1;
		HP_MaxP = hp;
	}
	/**
	 * 低音最小值，HLP_Flag设置成2
	 */
	public void setLP_MinP(final int lp){
		HLP_Flag = 2;
		LP_MinP = lp;
	}
	@Override
	public final void onDraw(Canvas canvas) {
		// The limit is applied again at draw time, so a value from setProgress also respects it.
		if (HLP_Flag == 1) {
			if (mCurrentProgress >= HP_MaxP) {
				mCurrentProgress = HP_MaxP;
			}
		}else if (HLP_Flag == 2) {
			if (mCurrentProgress <= LP_MinP) {
				mCurrentProgress = LP_MinP;
			}
		}
		currentProgress_set = (lineSeekbarLong / mSeekBarMax)*mCurrentProgress;
		mThumbX = currentProgress_set;
		System.out.println("BUG 这个的值为>mThumbX>>>"+mThumbX+"=====mSeekBarMax======"+mSeekBarMax+"====mCurrentProgress=="+mCurrentProgress+"===LP_MinP=="+LP_MinP);
		// The right edge is offset plus thumb width; because the track starts at x = thumb width,
		// the bar ends at track left + offset.
		rect_press = new RectF(seekbarLeftx, seekbarTopy, (int) (currentProgress_set + mThumbWidth), seekbarBottomy);
		// Draw order puts the background first, then progress, then the thumb on top.
		canvas.drawRoundRect(rectF,lineSeekbarRound, lineSeekbarRound, paint_bg);
		canvas.drawRoundRect(rect_press,lineSeekbarRound, lineSeekbarRound, paint_press);
		drawThumbBitmap(canvas);
		super.onDraw(canvas);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = heightMeasureSpec; //高度
		int width = widthMeasureSpec; //宽度
		// getDefaultSize takes the spec size for AT_MOST and EXACTLY modes.
		height = View.getDefaultSize(getSuggestedMinimumHeight(), height);
		width = View.getDefaultSize(getSuggestedMinimumWidth(), width);
		setMeasuredDimension(width, height);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = width;
		viewHeight = height;
		viewCenter = height / 2;
		// The track leaves one thumb width of margin on each side; width 300 with a 20 px thumb
		// gives a 260 px track from x 20 to 280, centred vertically at its thickness.
		lineSeekbarLong = width - mThumbWidth * 2;
		seekbarLeftx = mThumbWidth;
		seekbarTopy = viewCenter - lineSeekbarWidth / 2;
		seekbarRightx = (int) (mThumbWidth + lineSeekbarLong);
		seekbarBottomy = viewCenter + lineSeekbarWidth / 2;
		currentProgress_set = (lineSeekbarLong / mSeekBarMax)*mCurrentProgress;
		rectF = new RectF(seekbarLeftx, seekbarTopy,
				seekbarRightx, seekbarBottomy);
		rect_press = new RectF(seekbarLeftx, seekbarTopy,
				currentProgress_set, seekbarBottomy);
		mThumbX = currentProgress_set;
		mThumbY = viewCenter;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Only ACTION_MOVE changes progress, so a tap without movement leaves the value unchanged.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ThumbTouch = true;
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_MOVE:
				seekTo(event.getX());
				break;
			default:
				break;
		}
		return ThumbTouch;
	}
	//设置MAX
	public void setMax(final int seekBarMax) {
		// Nothing is repainted here; the new max is used the next time the offset is computed.
		this.mSeekBarMax = seekBarMax;
	}
	//设置回调
	public void setOnHP_LP_Seekbar(final OnHP_LP_SeekbarListener seekbarListener) {
		this.onHP_lp_seekbarListener = seekbarListener;
	}
	//设置进度值
	public void setProgress(final int progress) {
		// Values above max clamp to max, and negatives clamp to 0; the high or low limit is
		// applied later in onDraw.
		int progressValue = progress;
		if (progressValue > mSeekBarMax) {
			progressValue = (int) mSeekBarMax;
		}
		if (progressValue < 0) {
			mCurrentProgress = 0;
		}else{
			mCurrentProgress = progressValue;
		}
		System.out.println("BUG 湖北开着个问题>>>>"+mCurrentProgress);
		// Before onMeasure the track length is 0, so this offset is 0; onDraw recomputes it
		// anyway.
		currentProgress_set = (lineSeekbarLong / mSeekBarMax)*mCurrentProgress;
		mThumbX = currentProgress_set;
		invalidate();
	}
}
