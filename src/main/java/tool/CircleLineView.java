/*
 * A square, knob-style progress control: it draws a grey 270-degree arc track, then a coloured arc
 * over it whose sweep is the current angle, with an image shown through a matrix scaled, centred
 * and rotated to sit inside the arc. Progress maps to degrees through ratio (270 divided by mMax).
 * setProgress turns the image matrix by the change in angle. A touch listener turns finger
 * movement around the centre into angle steps for rotateWheel. rotateWheel keeps the total within
 * 0..270, redraws and reports the progress to the single registered listener.
 */
package tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyvotra.hy.R;

public class CircleLineView extends AppCompatImageView {

    private AttributeSet mAttrs;
    private Context mContext;

    /**
     * Canvas angles run clockwise from three o'clock, so the track starts at 135 (lower left) and
     * sweeps 270 to end at 45 (lower right), leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f,
            MAX_ANGLE = 270f,
            PROG_RATIO = 0.7f;

    /**
     * currentAngle is the coloured sweep in degrees from START_ANGLE, and totalDegree holds the
     * same accumulated rotation for the drag and matrix logic; ratio is degrees per progress step.
     */
    private float centerX,
            centerY,
            centerPoint=0,
            ratio=0,
            line_width=0,
            radius,
            totalDegree,
            currentAngle = 0,
            pic_radius;
    private int viewWidth,
            min,
            viewHeight,
            line_color_press=0,
            line_color_normal=0,
            picWidth=0,
            picHeight=0;

    private Paint progressBgPaint, progressPressPaint;
    private RectF arcRect;
    private Bitmap bitmap;
    /**
     * bool_matrix makes onMeasure apply the bitmap scale once, because measuring can run many
     * times and postScale would otherwise compound.
     */
    private boolean bool_matrix=false,
            touchable=true;
    private Matrix matrix;

    private ProgressChangeListener progressChangeListener;
    private int mMax=100;
    private int mprogress=0;

    private ProgressChangeListener mprogressChangeListener;

    /**
     * Both this setter and OnProgressChangeListener replace the same single listener.
     */
    public void setProgressChangeListener(ProgressChangeListener progressChangeListener) {
        mprogressChangeListener=progressChangeListener;
    }
    public interface ProgressChangeListener {
        void onProgressChanged(int progress);
    }

    public CircleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        init(context);
    }

    public void OnProgressChangeListener(ProgressChangeListener progressChangeListener) {
        mprogressChangeListener = progressChangeListener;
    }

    /**
     * Divides by max + 1, so setMax(100) gives mMax 101 and ratio 270/101, about 2.673 degrees per
     * step.
     */
    public void setMax(int max){
        mMax = max + 1;
        ratio = MAX_ANGLE / mMax;
    }
    /**
     * Derived from the sweep rather than stored, so it also reflects drags: with ratio 2.673 a
     * 135-degree sweep gives (int)50.5 = 50.
     */
    public int getProgress() {
        mprogress = (int) (currentAngle / ratio);
        return mprogress;
    }


    /**
     * Example: ratio 2.7 and progress 50 give a sweep of 135; if totalDegree was 100, the image
     * turns by the 35-degree difference. Before the first size pass, the angles change but the
     * matrix is left alone.
     */
    public void setProgress(int progress){
        currentAngle = ratio * progress;
        mprogress=progress;

        float cu=Math.abs(currentAngle) % 360;
        float di=cu-totalDegree;
        totalDegree = Math.abs(currentAngle) % 360;
        if (viewHeight !=0 && viewWidth!=0 ){
            matrix.postRotate(di,viewWidth/2,viewHeight/2);
            setImageMatrix(matrix);
            invalidate();
        }
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        canvas.translate(centerX,centerY);
    }
    /**
     * Forces a square of the smaller side. With min 400, the centre is 200, the arc radius is 116,
     * and pic_radius is 140, so the image is scaled to 280 by 280, 70 percent of the side.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        min = Math.min(width, height);
        setMeasuredDimension(min, min);
        centerY = centerX = min / 2;
        centerPoint = min / 2;
        radius = (float) (centerPoint * 0.58);
        pic_radius=(float) (centerPoint * 0.7);
        if(!bool_matrix){
            bool_matrix=true;
            float scale_x=(2*pic_radius)/picWidth;
            float scale_y=(2*pic_radius)/picHeight;
            matrix.postScale(scale_x,scale_y);
        }
    }
    /**
     * Runs its setup only on the first size change, after onMeasure has set min, the centre and
     * the scale; arcRect is built here, so drawing depends on this having run.
     */
    @Override
    public final void onSizeChanged(int oldw, int oldh, int oldw2, int oldh2) {
        super.onSizeChanged(oldw, oldh, oldw2, oldh2);
        if (viewWidth == 0 || viewHeight == 0) {
            viewWidth = viewHeight = min;
            // Moves the scaled image in by 15 percent of the side to centre it: with min 400, tran
            // is 60 and the 280-pixel image spans 60 to 340.
            float tran=(viewWidth/2)*0.3f;
            matrix.postTranslate(tran,tran);
            setImageMatrix(matrix);
            // Post-rotation about the view centre applies after the scale and the translation, so
            // it turns the already centred image.
            matrix.postRotate(270f,viewWidth/2,viewHeight/2);//World coordinates
            setImageMatrix(matrix);
            arcRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
    }
    /**
     * Sets up the paints, colours and matrix before any measuring, and needs the constructor to
     * have stored mContext and mAttrs first.
     */
    private void init(Context context) {
        setScaleType(ImageView.ScaleType.MATRIX);
        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }

        setOnTouchListener(new WheelTouchListener());

        TypedArray dipTypedArray = mContext.obtainStyledAttributes(mAttrs, R.styleable.CircleLine);
        line_color_normal = dipTypedArray.getColor(R.styleable.CircleLine_line_normal,
                getResources().getColor(android.R.color.darker_gray));

        line_color_press = dipTypedArray.getColor(R.styleable.CircleLine_line_press,
                getResources().getColor(android.R.color.darker_gray));

        line_width = dipTypedArray.getDimension(R.styleable.CircleLine_line_width,2);//line width, default 2px
        dipTypedArray.recycle();

        progressBgPaint = new Paint();
        progressBgPaint.setStyle(Paint.Style.STROKE);
        progressBgPaint.setColor(line_color_normal);
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setStrokeCap(Paint.Cap.ROUND);
        progressBgPaint.setStrokeWidth(line_width);

        progressPressPaint = new Paint();
        progressPressPaint.setColor(line_color_press);
        progressPressPaint.setStyle(Paint.Style.STROKE);
        progressPressPaint.setAntiAlias(true);
        progressPressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPressPaint.setStrokeWidth(line_width);

        // The bitmap is decoded only to read its pixel size for the scale in onMeasure.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.clb_main_valume_button);
        picHeight=bitmap.getHeight();
        picWidth=bitmap.getWidth();
        // Uses the default mMax of 100, giving 2.7 degrees per step until setMax is called.
        ratio = MAX_ANGLE / mMax;
        invalidate();
    }



    private void drawProgress(Canvas canvas) {
        canvas.drawArc(arcRect, START_ANGLE, MAX_ANGLE, false, progressBgPaint);
        canvas.drawArc(arcRect, START_ANGLE, currentAngle, false, progressPressPaint);

    }

    /**
     * Points on an axis are assigned to quadrants 1, 2 or 4 by the >= tests.
     */
    private static int getQuadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }


    /**
     * Returns the touch angle in mathematical convention, 0 to 360 counterclockwise from the
     * right: right of centre gives 0, above gives 90, left gives 180, and below gives 360 + (-90)
     * = 270.
     */
    private double getAngle(double xTouch, double yTouch) {
        double x = xTouch - (viewWidth / 2d);
        // Flips y so that up is positive relative to the centre.
        double y = viewHeight - yTouch - (viewHeight / 2d);

        switch (getQuadrant(x, y)) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 2:
                return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 3:
                return 180 + (-1 * Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
            case 4:
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            default:
                return 0;
        }
    }
    /**
     * True only inside the inscribed circle of radius min/2, using integer halves.
     */
    private boolean isTouchWheel(int x, int y) {
        return Math.hypot(x - getWidth() / 2, y - getHeight() / 2) < min / 2;
    }
    /**
     * Converts drags into rotation steps measured against startAngle, the last angle at which a
     * step was applied.
     */
    public class WheelTouchListener implements OnTouchListener {

        private double startAngle;

        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            CircleLineView view = CircleLineView.this;

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Returning false for a press outside the circle gives up the whole gesture,
                    // so no move or up events follow.
                    if (!isTouchWheelAt(view,(int) event.getX(), (int) event.getY())) {
                        return false;
                    } else {
                        startAngle = getAngleAt(view, event.getX(), event.getY());
                        if(getProgressChangeListener(view)!=null){
                            getProgressChangeListener(view).onProgressChanged(getProgress());
                        }
                    }
                    // The listener has already been told the progress before this check.
                    if(!isTouchable(view)){
                        return false;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    double currentAngle = getAngleAt(view, event.getX(), event.getY());

                    rotateChange(view,currentAngle);
                    break;

                case MotionEvent.ACTION_UP:
                    if(getProgressChangeListener(view)!=null){
                        getProgressChangeListener(view).onProgressChanged(getProgress());
                    }
                    break;
            }


            // Returning true keeps the gesture, so later move and up events arrive.
            return true;
        }

        /**
         * A clockwise drag lowers the math angle, so startAngle - currentAngle is positive and the
         * progress grows. Clockwise steps wait for more than 5 degrees and counterclockwise steps
         * for more than 3. startAngle moves only when a step is applied, so small motions add up.
         */
        private void rotateChange(CircleLineView view,double currentAngle) {
            if(startAngle>currentAngle){
                if((startAngle-currentAngle)>5){
                    rotateWheelBy(view,(float) (startAngle-currentAngle));
                    startAngle =currentAngle;
                }
            }else {
                if((currentAngle-startAngle)>3){
                    rotateWheelBy(view,(float) (startAngle-currentAngle));
                    startAngle =currentAngle;
                }
            }
        }
    }

    /**
     * Changes only the arc sweep and totalDegree, not the image matrix.
     */
    private void rotateWheel(float currentAngle) {
        // Undoes the wrap at 0/360: going from 2 to 358 degrees gives a step of -356, which
        // becomes +4.
        if(currentAngle>300){
            currentAngle=currentAngle-360;
        }else if(currentAngle<(-300)){
            currentAngle=currentAngle+360;
        }
        float gre=0;
        gre=totalDegree+currentAngle;
        // A step that would leave 0..270 is dropped whole, not clamped: with totalDegree 268, a
        // step of 5 gives 273 and is ignored.
        if(gre>MAX_ANGLE){
            return;
        }else if(gre<0){
            return;
        }else {
            totalDegree = gre%360;
            if (totalDegree < 0) {
                totalDegree += 360;
            }
            this.currentAngle = totalDegree;

            invalidate();
            if(getProgressChangeListener(this)!=null){
                getProgressChangeListener(this).onProgressChanged(getProgress());
            }
        }
    }


    /**
     * These static helpers give the inner listener access to private members through a view
     * instance.
     */
    public static ProgressChangeListener getProgressChangeListener(CircleLineView view){
        return view.mprogressChangeListener;
    }
    public static boolean isTouchWheelAt(CircleLineView view, int x,int y){
        return view.isTouchWheel(x,y);
    }
    public static double getAngleAt(CircleLineView view, double x ,double y){
        return view.getAngle(x,y);
    }
    public static void rotateWheelBy(CircleLineView view,float currentAngle){
        view.rotateWheel(currentAngle);
    }
    public static boolean isTouchable(CircleLineView view){
        return view.touchable;
    }


}
