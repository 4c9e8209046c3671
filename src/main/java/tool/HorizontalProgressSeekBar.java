/*
 * A horizontal seek bar view that draws a rounded background track, a filled progress bar and a
 * thumb drawable, and lets the user drag the thumb to pick an integer progress between 0 and a
 * maximum. initView reads the thumb, line height, corner radius, colors and maximum from styled
 * attributes. onMeasure fits the track inside the view and turns the current progress into a pixel
 * offset, which onDraw uses to place the fill and thumb. onTouchEvent maps finger x back to
 * progress and notifies the listener, while setProgress recomputes the offset and redraws.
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

public class HorizontalProgressSeekBar extends View {

	 /**
	  * Called on every move event of a thumb drag, with this view and the new progress.
	  */
	 public interface horizontalProgressSeekBarListener {
	        public void onProgressChanged(View v, int progress);
	    }
	
		private Context mContext;
		private AttributeSet mAttrs;
		private Drawable clippersDrawable = null;
		private int clippersHeight = 0;
		private int clippersWidth = 0;
		/**
		 * Thumb's left edge in view pixels (pixel progress plus half a thumb width), used by the
		 * ACTION_DOWN hit test.
		 */
		private float clippersStartX = 0;
		private float clippersStartY = 0;
	    /**
	     * Set on ACTION_DOWN only when the touch lands on the thumb; it gates move handling and is
	     * what onTouchEvent returns.
	     */
	    private Boolean flag = false;
		private float seekBarMax = 0f;
		private Paint seekBarPaintBg = null;
		private Paint seekBarPaintPress = null;
		private RectF rect_bg = null;
		private RectF rect_press = null;
	    private int seekbarWidth = 0;
	    
	    private int seekbarLeftx ;
	    private int seekbarTopy ;
	    private int seekbarRightx ;
	    private int seekbarBottomy ;
	    
	    private int seekbarRound = 0;
	    private int line_height = 0;
	    /**
	     * Progress in pixels along the track: seekbarWidth / seekBarMax * currentProgress, e.g.
	     * width 300, max 60, progress 20 gives 100.
	     */
	    private float seekbar_progress = 0f;

	    private int mViewHeight = 0;
	    private int mViewWidth = 0;

	    
	    private int currentProgress= 0;
	    private horizontalProgressSeekBarListener  horizontalProgressSeekBar=null;
	    
		public HorizontalProgressSeekBar(Context context, AttributeSet attrs,
				int defStyle) {
			super(context, attrs, defStyle);
			mContext=context;
			mAttrs=attrs;
			initView();
		}
		
		public HorizontalProgressSeekBar(Context context, AttributeSet attrs) {
			super(context, attrs);
			mContext=context;
			mAttrs=attrs;
			initView();
		}
		
		
		/**
		 * Here mAttrs stays null, so initView falls back to every default: thumb_image, line
		 * height 5, radius 4, white colors and max 60.
		 */
		public HorizontalProgressSeekBar(Context context) {
			super(context);
			mContext=context;
			initView();
		}
		
		private void initView(){

			TypedArray array = mContext.obtainStyledAttributes(mAttrs,  R.styleable.horizontal_seekbar);

    		clippersDrawable= array.getDrawable(R.styleable.horizontal_seekbar_android_thumb);
    		if (clippersDrawable == null) clippersDrawable = getResources().getDrawable(R.drawable.thumb_image);
            clippersWidth = clippersDrawable.getIntrinsicWidth();
            clippersHeight = clippersDrawable.getIntrinsicHeight();
    		line_height= (int) array.getDimension(R.styleable.horizontal_seekbar_line_height,5);

    		seekbarRound= (int) array.getDimension(R.styleable.horizontal_seekbar_line_round,4);      
    	          
    		 int  color1 = array.getColor(R.styleable.horizontal_seekbar_line_bg,  getResources().getColor(R.color.white));
    		 int  color2 = array.getColor(R.styleable.horizontal_seekbar_line_progress,getResources().getColor(R.color.white));
    		 seekBarMax = array.getInteger(R.styleable.horizontal_seekbar_line_progress_max, 60);

             seekBarPaintBg = new Paint();
             seekBarPaintBg.setColor(color1);
             seekBarPaintBg.setAntiAlias(true);
             seekBarPaintBg.setStrokeWidth(line_height);
             

             seekBarPaintPress = new Paint();
             seekBarPaintPress.setColor(color2);
             seekBarPaintPress.setAntiAlias(true);
             seekBarPaintPress.setStrokeWidth(line_height);

	          array.recycle();

		}
		 
		 
	    public int getProgress() {
	        return currentProgress;
	    }
	 
		@Override
		public final void onDraw(Canvas canvas) {
	        // The fill's right edge adds a thumb width because the track starts at x =
	        // clippersWidth; pixel progress 100 with a 40 px thumb ends the fill at 140.
	        rect_press = new RectF(seekbarLeftx, seekbarTopy, (int) (seekbar_progress + clippersWidth),
	                seekbarBottomy);
	        
	        canvas.drawRoundRect(rect_bg, seekbarRound, seekbarRound, seekBarPaintBg);
	        canvas.drawRoundRect(rect_press, seekbarRound, seekbarRound, seekBarPaintPress);
	        
	        // Thumb's left x is pixel progress plus half a thumb width; its top centers it
	        // vertically in the view.
	        int mToTop = (int) (seekbar_progress + clippersWidth/2);
	        int mToBottom = mViewHeight / 2 - clippersHeight/2;
	        clippersDrawable.setBounds(mToTop, mToBottom, mToTop + clippersWidth, mToBottom + clippersHeight);
	        clippersDrawable.draw(canvas);
	        
			super.onDraw(canvas);
		}


		@Override
	    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	          
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        int measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec); 
	        int measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
	        setMeasuredDimension(measuredWidth, measuredHeight);
	        
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        
	        mViewWidth=measuredWidth;
	        mViewHeight =measuredHeight;
 
	    		    // The track is inset by one thumb width on each side: width 400 with a 40 px
	    		    // thumb gives a track from 40 to 360, seekbarWidth 320.
	    		    seekbarLeftx=clippersWidth;
			        seekbarTopy = measuredHeight / 2 - line_height / 2;
			        seekbarRightx = measuredWidth - clippersWidth;
			        seekbarBottomy = measuredHeight / 2 + line_height / 2;
			        seekbarWidth = seekbarRightx - seekbarLeftx;
			        // Recomputed here so a progress set before layout, when seekbarWidth was still
			        // 0, lands at the right spot once the size is known.
			        seekbar_progress = seekbarWidth / seekBarMax * currentProgress;
			        clippersStartX = (seekbar_progress + clippersWidth/2);;
			        clippersStartY = mViewHeight / 2 - clippersHeight/2;

			        rect_bg = new RectF(seekbarLeftx, seekbarTopy, seekbarRightx, seekbarBottomy);
			        rect_press = new RectF(seekbarLeftx, seekbarTopy, seekbar_progress, seekbarBottomy);
	
	    }
		
		@Override
	    public boolean onTouchEvent(MotionEvent event) {
	            // x is shifted left a quarter thumb width here and another quarter on moves, so
	            // drags measure from half a thumb width before the finger.
	            float x=event.getX() - clippersWidth/4;
	             
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					    x-=clippersWidth/4;
				        if(flag == true){
				            // Inside the range progress scales linearly, e.g. max 60, width 320, x
				            // 160 gives 30; beyond the right end it clamps to max, below
				            // line_height/4 to 0, and x exactly on a bound leaves progress
				            // unchanged.
				            if(x>line_height/4 && x<seekbarWidth ){
				                    currentProgress=(int) (seekBarMax*x/seekbarWidth);
				            }else if(x>seekbarWidth){
		                            currentProgress=(int) (seekBarMax);
				            }else if(x<line_height/4){
		                            currentProgress=0;
				            }
				            
				            // The listener fires on each move while dragging, even when progress
				            // did not change.
				            if(horizontalProgressSeekBar!=null){
				            	horizontalProgressSeekBar.onProgressChanged(this, currentProgress);
				            }
				              clippersStartX=seekbar_progress = seekbarWidth / seekBarMax * currentProgress;
				              clippersStartX += clippersWidth/2;
				              invalidate();
				        }
					break;
 
				case MotionEvent.ACTION_DOWN:
				    // the drag only starts when the touch lands on the thumb
				    if(x+clippersWidth/4>clippersStartX && x-clippersWidth<clippersStartX)

						flag = true;
					else
						flag = false;
					break;
				case MotionEvent.ACTION_UP:
					break;
				}
			// Returning false for a down that misses the thumb means this view gets no further
			// events from that gesture.
			return flag;
		}
		
		
		public void setOnSeekBarChangeListener(horizontalProgressSeekBarListener lister){
			horizontalProgressSeekBar=lister;
		}
		

		/**
		 * The value is neither clamped nor reported to the listener.
		 */
		public void setProgress(int progress){

			this.currentProgress=progress;

			clippersStartX=seekbar_progress = seekbarWidth / seekBarMax * currentProgress;	
			clippersStartX += clippersWidth/2;
			
	        invalidate();
		}
		
		
		/**
		 * Only the maximum is stored; pixel positions follow on the next setProgress, drag or
		 * measure.
		 */
		public void setProgressMax(int max){
			seekBarMax=max;
		}

}
