/*
 * Draws a thin horizontal playback-progress track: a full-width rounded background bar with a
 * rounded progress bar of the same height over its left part. Styled attributes read at
 * construction set the bar thickness, corner radius, colours and default maximum. onMeasure
 * derives the bar geometry from the measured size, and setProgress scales a value in 0..max to a
 * pixel length that onDraw paints. onMeasure must run before the first onDraw, which needs
 * rect_bg.
 */
package tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvotra.hy.R;

/***
 * 模仿SeekBar样式的显示音乐播放进度的ProgressBar
 * */
public class MusicSeekBar extends View {

    private Drawable mThumbDrawable = null;
    private int clippersHeight = 0;
    private int clippersWidth = 0;
    /**
     * 播放进度最大值(默认)
     */
    private float mSeekBarMax = 0;
    /**
     * 播放进度(已播放)
     */
    private float seekbar_progress = 0;
    /**
     * 底部条颜色画笔
     */
    private Paint paintBg = null;
    /**
     * 进度条颜色画笔
     */
    private Paint paintProgress = null;
    /**
     * 底部条 实例对象
     */
    private RectF rect_bg = null;
    /**
     * 进度条 实例对象
     */
    private RectF rect_press = null;
    /**
     * 进度条长度长度
     */
    private float seekbarLong = 0;
    /**
     * 进度条的宽度
     */
    private int musicLineWidth = 0;
    /**
     * 进度条的圆角
     */
    private int musicLineRound = 0;
    /**
     * 进度条设置值(绘制长度)
     */
    private float progress_set = 0;
    /**
     * 进度条左边的x值
     */
    private int seekbarLeftx = 0;
    /**
     * 进度条顶部的y值
     */
    private int seekbarTopy = 0;
    /**
     * 进度条右边的x值
     */
    private int seekbarRightx = 0;
    /**
     * 进度条底部的y值
     */
    private int seekbarBottomy = 0;
    /**
     * 进度条进度大小(根据传值设置)
     */
    private int mCurrentProgress = 0;

    private onMusicSeekbar onMusicSeekbarListener = null;

    private AttributeSet Attr = null;
    private Context mContext = null;

    /**
     * Inflation constructor; the attribute set is kept so initView can read the music_seekbar
     * styleable from it.
     */
    public MusicSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Attr = attrs;
        initView();
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        Attr = attrs;
        initView();
    }

    /**
     * Attr stays null on this path, so initView reads its styled values without any XML
     * attributes.
     */
    public MusicSeekBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {

        TypedArray typedArray = mContext.obtainStyledAttributes(Attr,
                R.styleable.music_seekbar);
        /****************************************************************************/

        mThumbDrawable = typedArray
                .getDrawable(R.styleable.music_seekbar_android_thumb);
        // Falls back to a bundled mipmap when no android:thumb is set; only half its intrinsic
        // width and height are kept.
        if (mThumbDrawable == null) mThumbDrawable = getResources().getDrawable(R.mipmap.clb_thumb_normal);
        clippersWidth = mThumbDrawable.getIntrinsicWidth() / 2;
        clippersHeight = mThumbDrawable.getIntrinsicHeight() / 2;

        /****************************************************************************/
        musicLineWidth = (int) typedArray.getDimension(
                R.styleable.music_seekbar_music_line_width, 5);
        // Both dimension defaults (5 for thickness, 4 for radius) are raw pixels, since
        // getDimension returns its default unconverted; the int cast drops fractional pixels.
        musicLineRound = (int) typedArray.getDimension(
                R.styleable.music_seekbar_music_line_round, 4);
        // Both colours default to the same white resource, so background and progress look alike
        // unless styled.
        int musicLineBgColor = typedArray.getColor(
                R.styleable.music_seekbar_music_line_bg_color, getResources()
                        .getColor(R.color.white));
        int musicLineProgressColor = typedArray.getColor(
                R.styleable.music_seekbar_music_line_progress_color,
                getResources().getColor(R.color.white));
        /****************************************************************************/
        mSeekBarMax = typedArray.getInteger(R.styleable.music_seekbar_music_line_progress_max, 60);

        /****************************************************************************/

        paintBg = new Paint();
        paintBg.setColor(musicLineBgColor);
        paintBg.setAntiAlias(true);

        paintProgress = new Paint();
        paintProgress.setColor(musicLineProgressColor);
        paintProgress.setAntiAlias(true);
        typedArray.recycle();

    }



    /**
     * Rebuilds the progress rectangle from progress_set on every draw, so setProgress only has to
     * update that value and invalidate; the background rect comes unchanged from onMeasure.
     */
    @Override
    public final void onDraw(Canvas canvas) {

        rect_press = new RectF(seekbarLeftx, seekbarTopy, (int) progress_set,
                seekbarBottomy);
        canvas.drawRoundRect(rect_bg, musicLineRound, musicLineRound, paintBg);
        canvas.drawRoundRect(rect_press, musicLineRound, musicLineRound, paintProgress);

        super.onDraw(canvas);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mHeight = getDefaultSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        int mWeight = getDefaultSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);

        setMeasuredDimension(mWeight, mHeight);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        seekbarLong = mWeight;
        seekbarLeftx = 0;
        // Centres the bar vertically using integer halves: height 40 and thickness 5 give top 20 -
        // 2 = 18 and bottom 20 + 2 = 22, so an odd thickness draws one pixel thinner.
        seekbarTopy = (int) ((mHeight / 2) - (musicLineWidth / 2));
        seekbarRightx = (int) (seekbarLong);
        seekbarBottomy = (int) ((mHeight / 2) + (musicLineWidth / 2));

        // Converts the stored progress to pixels so a resize keeps the same fraction: width 300,
        // max 60 and progress 15 give 300 / 60 * 15 = 75.
        seekbar_progress = (seekbarLong / mSeekBarMax) * mCurrentProgress;
        progress_set = seekbar_progress;
        rect_bg = new RectF(seekbarLeftx,
                seekbarTopy,
                seekbarRightx,
                seekbarBottomy
        );
        rect_press = new RectF(seekbarLeftx,
                seekbarTopy,
                seekbar_progress,
                seekbarBottomy
        );

    }

    /**
     * Callback type for progress changes; setOnSeekBarChangeListener keeps a single instance,
     * replacing any earlier one.
     */
    public interface onMusicSeekbar {

        /**
         * Notification that the progress level has changed.
         */
        public void onProgressChanged(MusicSeekBar musicSeekbar, int progress);
    }

    public void setOnSeekBarChangeListener(
            onMusicSeekbar musicSeekBarChangeListener) {
        onMusicSeekbarListener = musicSeekBarChangeListener;
    }

    /**
     * Clamps to 0..max before scaling, so 75 with max 60 becomes 60 and -3 becomes 0; before the
     * first measure seekbarLong is 0, so progress_set stays 0 until onMeasure recomputes it from
     * mCurrentProgress.
     */
    public void setProgress(int currentProgress) {
        if (currentProgress > mSeekBarMax) {
            currentProgress = (int) mSeekBarMax;
        }
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        mCurrentProgress = currentProgress;
        /** 设定播放时间 当前播放位置 */
        progress_set = (seekbarLong / mSeekBarMax) * mCurrentProgress;

        this.invalidate();
    }

    /**
     * Changes only the divisor; the drawn length is rescaled on the next setProgress or onMeasure.
     */
    public void setProgressMax(int maxProgress) {
        mSeekBarMax = maxProgress;
    }
}
